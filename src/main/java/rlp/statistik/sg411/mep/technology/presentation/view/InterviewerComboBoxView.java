package rlp.statistik.sg411.mep.technology.presentation.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ovise.technology.presentation.view.ComboBoxView;

import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * Auswahlliste der Interviewer, die im Konfigurationsordner gefunden werden.
 */
public class InterviewerComboBoxView extends ComboBoxView {

    /**
     * Wenn <code>true</code>, wird der aktuelle Interviewer ausgewaehlt.
     */
    private final boolean selectCurrent;

    /**
     * Erzeugt die Auswahlliste.
     *
     * @param maximumRowCount Die Anzahl der sichtbaren Zeilen
     * @param selectCurrent Wenn <code>true</code>, wird der aktuelle Interviewer ausgewaehlt
     * @param showFolder Wenn <code>true</code>, zeigt der Tooltip den Ordner des ausgewaehlten Interviewers
     */
    public InterviewerComboBoxView(final int maximumRowCount, final boolean selectCurrent, final boolean showFolder) {
        super(maximumRowCount, MepGlobals.instance().getInterviewers());
        this.selectCurrent = selectCurrent;
        if (showFolder) {
            addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    updateToolTip();
                }
            });
        }
        select();
        if (showFolder) {
            updateToolTip();
        }
    }

    /**
     * Liest die Interviewer neu ein.
     */
    public void refresh() {
        removeAllItems();
        for (String interviewer : MepGlobals.instance().getInterviewers()) {
            addItem(interviewer);
        }
        select();
    }

    /**
     * Gibt den ausgewaehlten Interviewer zurueck.
     *
     * @return Der Interviewer oder <code>null</code>
     */
    public String getSelectedInterviewer() {
        return (String) getSelectedItem();
    }

    private void select() {
        if (selectCurrent && MepGlobals.instance().getInterviewer() != null) {
            setSelectedItem(MepGlobals.instance().getInterviewer());
        }
    }

    private void updateToolTip() {
        String interviewer = getSelectedInterviewer();
        setToolTipText(interviewer == null ? null
            : MepGlobals.instance().getInterviewerDirectory(interviewer).getAbsolutePath());
    }
}
