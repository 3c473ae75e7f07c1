// Stand-in for the 2D framework's file access interface (the `files` global).
package c.b.a;

public interface Files {
    /** A handle to an internal (packaged asset) file. */
    c.b.a.r.a_2 b(String path);
}
