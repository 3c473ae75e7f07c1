// Stand-in for the 2D framework's audio interface (the `audio` global).
package c.b.a;

public interface Audio {
}
