// Stand-in for the 2D framework's shader program, written from the game's calls: it keeps its sources and the
// uniform values set on it; nothing is compiled.
package c.b.a.s.s;

import java.util.HashMap;
import java.util.Map;

public class o {
    public final String vertexShader;
    public final String fragmentShader;
    private final Map<String, Float> uniforms = new HashMap<>();

    public o(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Sets a float uniform (shrunk name of setUniformf). */
    public void J(String name, float value) {
        uniforms.put(name, value);
    }

    /** Dispose (shrunk name): nothing was compiled, so nothing is freed. */
    public void a() {
    }

    /** The value last set for the uniform, or null. */
    public Float getUniform(String name) {
        return uniforms.get(name);
    }
}
