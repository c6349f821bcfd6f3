package core.shared;

import n1.e_2;

public abstract class Globals {
    /**
     * One instance, created when the class loads, shared by every caller.
     */
    public static final e_2 helper = new e_2();
}
