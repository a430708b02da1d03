/*
 * Four lifecycle operations (create, destroy, start, stop), each allowed to throw any Exception.
 */
package rlp.allgemein.handling.process;

public interface Demon {

    public void create() throws Exception;

    public void destroy() throws Exception;

    public void start() throws Exception;

    public void stop() throws Exception;

}
