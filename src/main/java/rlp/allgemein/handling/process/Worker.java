package rlp.allgemein.handling.process;

import java.util.Date;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

/**
 * Generische Arbeitereinheit zur Bearbeitung verschiedener Aufgaben</br>
 * </br>
 * Eigenschaften:
 * {@link #task},
 * {@link #dateStarted},
 * {@link #dateEnded},
 * {@link #isAssembled},
 * {@link #exception}</br>
 * </br>
 * @formatter:off
 * 
 * &#64Override
 * protected void doAssemble() {
 * 	super.doAssemble();
 * 	--TODO--
 * }
 * 
 * &#64Override
 * protected void doDisassemble() {
 * 	super.doDisassemble();
 * 	--TODO--
 * }
 * 
 * &#64Override
 * protected void doActivate() {
 * 	super.doActivate();
 * 	--TODO--
 * }
 * 
 * &#64Override
 * protected void doRun() {
 * 	--TODO--
 * }
 * 
 * &#64Override
 * protected void doDeactivate() {
 * 	super.doDeactivate();
 * 	--TODO--
 * }
 * 
 * &#64Override
 * public String getShortDescription() {
 * 	--TODO--
 * }
 * 
 * &#64Override
 * public String getLongDescription() {
 * 	--TODO--
 * }
 * @formatter:on
 */
public abstract class Worker implements Demon, Runnable {
	/**
	 * Mark to check if all initializations are done.
	 */
	private boolean isAssembled;
	/**
	 * Mark to check if the work task is currently activated.
	 */
	private volatile boolean isActivated;
	/**
	 * Mark to check if the work was stopped willingly.
	 */
	private volatile boolean isStopped;
	/**
	 * Datetime when work task was started.
	 */
	private Date dateStarted;
	/**
	 * Datetime when work task ended.
	 */
	private Date dateEnded;
	/**
	 * Container for work task.
	 */
	private Thread task;
	/**
	 * Container for exception lifted in work task.
	 */
	private Exception exception;
	/**
	 * Container for all event listeners.
	 */
	private EventListenerList listenerList;

	/**
	 * Listeners can only be added between create() and destroy(), because listenerList is null
	 * outside that span. doAssemble runs before the worker counts as assembled.
	 */
	public void create() {
		assert !isAssembled();

		listenerList = new EventListenerList();

		doAssemble();
		isAssembled = true;
	}

	/**
	 * Requires a worker that is assembled and not running. It returns the worker to its state
	 * before create().
	 */
	public void destroy() {
		assert isAssembled() && !isActivated();

		doDisassemble();
		dateStarted = null;
		dateEnded = null;
		task = null;
		exception = null;

		listenerList = null;

		isStopped = false;
		isActivated = false;
		isAssembled = false;
	}

	public void start() {
		assert isAssembled() && !isActivated();

		if (canActivate()) {
			task = new Thread(this);
			task.start();
		}
	}

	/**
	 * Runs on the calling thread and returns only when the run is over. No thread is created, so
	 * getTask() stays null.
	 */
	public void startSynchron() {
		assert isAssembled && !isActivated();

		if (canActivate()) {
			run();
		}
	}

	/**
	 * Only sets a flag. doRun must poll isStopped() itself to end early. Calling stop before run
	 * has no effect, since run clears the flag.
	 */
	public void stop() {
		if (isActivated())
			isStopped = true;
	}

	/**
	 * Runs on the caller's thread when invoked through startSynchron. Exactly one end event is
	 * sent: abended if an exception was caught, else stopped if stop() was called, else ended.
	 */
	public void run() {
		// Execute sub-tasks
		isActivated = true;
		isStopped = false;

		// Exceptions from started-listeners, doActivate, doRun or doDeactivate are all caught
		// here. If doRun throws, deactivate is skipped and dateEnded stays null.
		try {
			notifyProcessStarted(new ProcessStartedEvent(this));
			activate();
			doRun();
			deactivate();

		} catch (Exception exception) {
			setException(exception);

		} finally {
			// Cleared before the end events are sent, so listeners already see the worker as
			// inactive and may start it again.
			isActivated = false;
			task = null;
		}

		// Report status
		if (isAbended())
			notifyProcessAbended(new ProcessAbendedEvent(this, getException()));

		else if (isStopped())
			notifyProcessStopped(new ProcessStoppedEvent(this));

		else
			notifyProcessEnded(new ProcessEndedEvent(this));
	}

	/**
	 * Actions to call before work task was started.
	 */
	private void activate() {
		// Clears the previous run's result, so isAbended only reflects the current run.
		setException(null);
		setDateEnded(null);

		setDateStarted(new Date());
		doActivate();
	}

	/**
	 * Actions to call after work task has ended.
	 */
	private void deactivate() {
		setDateEnded(new Date());

		doDeactivate();
	}

	/**
	 * Actions to call for assembling work task.
	 */
	protected void doAssemble() {
	}

	/**
	 * Actions to call for disassembling work task.
	 */
	protected void doDisassemble() {
	}

	/**
	 * Actions to call before work task was started.
	 */
	protected void doActivate() {
	}

	/**
	 * Actions to call after work task has ended.
	 */
	protected void doDeactivate() {
	}

	/**
	 * Actions to call for processing.
	 * @throws Exception
	 */
	protected abstract void doRun() throws Exception;

	/**
	 * Return true if all initializations have been commited.
	 * @return
	 */
	public boolean canActivate() {
		return isAssembled();
	}

	/**
	 * Return true if all initializations have been commited.
	 * @return
	 */
	public boolean isAssembled() {
		return isAssembled;
	}

	/**
	 * Return true if work task is currently running.
	 * @return
	 */
	public boolean isActivated() {
		return isActivated;
	}

	/**
	 * Return true if work task was stopped willingly.
	 * @return
	 */
	public boolean isStopped() {
		return isStopped;
	}

	/**
	 * Return true if work task was left by an error.
	 * @return
	 */
	public boolean isAbended() {
		if (getException() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Name of work task.
	 * @return
	 */
	public String getName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Short description of work task.
	 * @return
	 */
	public abstract String getShortDescription();

	/**
	 * Long description of work task.
	 * @return
	 */
	public String getLongDescription() {
		return getShortDescription();
	}

	/**
	 * Datetime when work task was started.
	 * @return
	 */
	public Date getDateStarted() {
		return dateStarted;
	}

	/**
	 * Datetime when work task was started.
	 * @param dateStarted
	 */
	private void setDateStarted(Date dateStarted) {
		this.dateStarted = dateStarted;
	}

	/**
	 * Datetime when work task ended.
	 * @return
	 */
	public Date getDateEnded() {
		return dateEnded;
	}

	/**
	 * Datetime when work task ended.
	 * @param dateEnded
	 */
	private void setDateEnded(Date dateEnded) {
		this.dateEnded = dateEnded;
	}

	/**
	 * Container for work task thread.
	 * @return
	 */
	public Thread getTask() {
		return task;
	}

	/**
	 * Exception raised in work task.
	 * @return
	 */
	public Exception getException() {
		return exception;
	}

	/**
	 * Exception raised in work task.
	 * @param exception
	 */
	private void setException(Exception exception) {
		this.exception = exception;
	}

	/**
	 * Send message event to event listeners.
	 * @param message
	 */
	public void notifyMessage(String message) {
		assert message != null;
		notifyProgress(new ProgressEvent(this, null, message));
	}

	/**
	 * Send message event to event listeners.
	 * @param message
	 */
	public void notifyProgress(String name, String message) {
		assert message != null;
		notifyProgress(new ProgressEvent(this, name, message));
	}

	/**
	 * Send progress event to event listeners.
	 * @param name
	 * @param maximum
	 * @param adjust
	 */
	public void notifyProgress(String name, long maximum, long adjust) {
		notifyProgress(new ProgressEvent(this, name, maximum, adjust));
	}

	/**
	 * Send message and progress events to event listeners
	 * @param name
	 * @param message
	 * @param maximum
	 * @param adjust
	 */
	public void notifyProgress(String name, String message, long maximum,
			long adjust) {
		// With a message, listeners get two events: a message event first, then a progress event.
		if (message != null) {
			notifyProgress(new ProgressEvent(this, name, message));
		}
		notifyProgress(new ProgressEvent(this, name, maximum, adjust));
	}

	/**
	 * Add listener for events from worker start.
	 * @param listener
	 */
	public void addProcessStartedListener(ProcessStartedListener listener) {
		listenerList.add(ProcessStartedListener.class, listener);
	}

	/**
	 * Remove listener for events from worker start.
	 * @param listener
	 */
	public void removeProcessStartedListener(ProcessStartedListener listener) {
		listenerList.remove(ProcessStartedListener.class, listener);
	}

	/**
	 * The notify methods synchronize on the worker itself, so listeners for one event type run one
	 * after another, never in parallel.
	 */
	private synchronized void notifyProcessStarted(ProcessStartedEvent event) {
		for (ProcessStartedListener l : listenerList
				.getListeners(ProcessStartedListener.class))
			l.doExecute(event);
	}

	/**
	 * Add listener for events from worker flawless end.
	 * @param listener
	 */
	public void addProcessEndedListener(ProcessEndedListener listener) {
		listenerList.add(ProcessEndedListener.class, listener);
	}

	/**
	 * Remove listener for events from worker flawless end.
	 * @param listener
	 */
	public void removeProcessEndedListener(ProcessEndedListener listener) {
		listenerList.remove(ProcessEndedListener.class, listener);
	}

	private synchronized void notifyProcessEnded(ProcessEndedEvent event) {
		for (ProcessEndedListener l : listenerList
				.getListeners(ProcessEndedListener.class))
			l.doExecute(event);
	}

	/**
	 * Add listener for events from worker intentional end.
	 * @param listener
	 */
	public void addProcessStoppedListener(ProcessStoppedListener listener) {
		listenerList.add(ProcessStoppedListener.class, listener);
	}

	/**
	 * Remove listener for events from worker intentional end.
	 * @param listener
	 */
	public void removeProcessStoppedListener(ProcessStoppedListener listener) {
		listenerList.remove(ProcessStoppedListener.class, listener);
	}

	private synchronized void notifyProcessStopped(ProcessStoppedEvent event) {
		for (ProcessStoppedListener l : listenerList
				.getListeners(ProcessStoppedListener.class))
			l.doExecute(event);
	}

	/**
	 * Add listener for events from worker end by failure.
	 * @param listener
	 */
	public void addProcessAbendedListener(ProcessAbendedListener listener) {
		listenerList.add(ProcessAbendedListener.class, listener);
	}

	/**
	 * Remove listener for events from worker failure end.
	 * @param listener
	 */
	public void removeProcessAbendedListener(ProcessAbendedListener listener) {
		listenerList.remove(ProcessAbendedListener.class, listener);
	}

	private synchronized void notifyProcessAbended(ProcessAbendedEvent event) {
		for (ProcessAbendedListener l : listenerList
				.getListeners(ProcessAbendedListener.class))
			l.doExecute(event);
	}

	/**
	 * Add listener for progress events.
	 * @param listener
	 */
	public void addProgressListener(ProgressListener listener) {
		listenerList.add(ProgressListener.class, listener);
	}

	/**
	 * Remove listener for progress events.
	 * @param listener
	 */
	public void removeProgressListener(ProgressListener listener) {
		listenerList.remove(ProgressListener.class, listener);
	}

	private synchronized void notifyProgress(ProgressEvent event) {
		for (ProgressListener l : listenerList.getListeners(ProgressListener.class))
			l.doExecute(event);
	}

	public class ProcessStartedEvent extends EventObject {
		public ProcessStartedEvent(Object source) {
			super(source);
		}
	}

	public class ProcessEndedEvent extends EventObject {
		public ProcessEndedEvent(Object source) {
			super(source);
		}
	}

	public class ProcessStoppedEvent extends EventObject {
		public ProcessStoppedEvent(Object source) {
			super(source);
		}
	}

	public class ProcessAbendedEvent extends EventObject {
		private Exception exception;

		public ProcessAbendedEvent(Object source, Exception exception) {
			super(source);
			this.exception = exception;
		}

		public Exception getException() {
			return exception;
		}
	}

	public class ProgressEvent extends EventObject {
		private long maximum;
		private long adjust;
		private String name;
		private String message;

		/**
		 * Message events leave maximum and adjust at 0. messageEvent() distinguishes them from
		 * progress events.
		 */
		public ProgressEvent(Object source, String name, String message) {
			super(source);
			this.name = name;
			this.message = message;
		}

		public ProgressEvent(Object source, String name, long maximum,
				long adjust) {
			super(source);
			this.name = name;
			this.maximum = maximum;
			this.adjust = adjust;
		}

		public String getName() {
			return name;
		}

		public String getMessage() {
			return message;
		}

		public long getMaximum() {
			return maximum;
		}

		public long getAdjust() {
			return adjust;
		}

		public boolean messageEvent() {
			if (message != null) {
				return true;
			}
			return false;
		}
	}

	public static interface ProcessStartedListener extends EventListener {
		void doExecute(ProcessStartedEvent event);
	}

	public static interface ProcessEndedListener extends EventListener {
		void doExecute(ProcessEndedEvent event);
	}

	public static interface ProcessStoppedListener extends EventListener {
		void doExecute(ProcessStoppedEvent event);
	}

	public static interface ProcessAbendedListener extends EventListener {
		void doExecute(ProcessAbendedEvent event);
	}

	public static interface ProgressListener extends EventListener {
		void doExecute(ProgressEvent event);
	}
}
