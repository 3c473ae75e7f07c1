// Stand-in for the 2D framework's file handle, written from the game's calls. An internal file is read from the
// app's packaged assets through the Android AssetManager the backend's file access holds; paths use '/' and are
// relative to the assets root.
package c.b.a.r;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private final AssetManager assets;
    private final String path;

    public a_2(AssetManager assets, String path) {
        this.assets = assets;
        String p = path == null ? "" : path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = p;
    }

    /** The path relative to the assets root. */
    public String path() {
        return path;
    }

    /** The last path element. */
    public String name() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** The parent directory (shrunk name of parent()); the parent of a top-level file is the assets root "". */
    public a_2 g() {
        int slash = path.lastIndexOf('/');
        return new a_2(assets, slash < 0 ? "" : path.substring(0, slash));
    }

    /** A file inside this directory. */
    public a_2 child(String name) {
        return new a_2(assets, path.isEmpty() ? name : path + "/" + name);
    }

    /** Whether the file (or a non-empty directory) is in the assets. */
    public boolean exists() {
        if (assets == null) {
            return false;
        }
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            try {
                String[] list = assets.list(path);
                return list != null && list.length > 0;
            } catch (IOException ex) {
                return false;
            }
        }
    }

    /** Opens the file; throws a RuntimeException naming the file if it is not there. */
    public InputStream read() {
        if (assets == null) {
            throw new RuntimeException("File not found: " + path + " (no asset manager)");
        }
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path + " (Internal)", e);
        }
    }

    /** The whole file. */
    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    /** The whole file as UTF-8 text. */
    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return path;
    }
}
