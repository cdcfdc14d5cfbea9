package org.lanbenex.pelvadex.ui.tree;

/**
 * This unchecked exception is designed to transfer checked exceptions that cannot
 * be thrown (as subclass of method signature) to the external world (typically
 * interface methods).
 */
public class InternalException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Wraps the checked cause so it can cross interface methods that declare no checked
     * exceptions; callers recover it with getCause().
     */
    public InternalException(Exception e) {
	super(e);
    }
}
