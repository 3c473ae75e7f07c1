// Stand-in for the 2D framework's texture atlas, written from the game's calls: regions read from a text .atlas
// file (pages with size/format/filter/repeat, then named regions with position, size, original size, offset,
// rotation and index), looked up by name. Nothing is uploaded.
package c.b.a.s.q;

import c.b.a.s.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class m {
    private final c.b.a.x.a_2<a_2> regions = new c.b.a.x.a_2<>();

    public m() {
    }

    public m(c_2 data) {
        load(data);
    }

    /** Reads the pack file, with the page images beside it. */
    public m(c.b.a.r.a_2 packFile) {
        this(new c_2(packFile, packFile.g(), false));
    }

    private void load(c_2 data) {
        Map<c_2.Page, k> textures = new HashMap<>();
        for (c_2.Page page : data.pages) {
            textures.put(page, page.width > 0 && page.height > 0
                    ? new k(page.textureFile.name(), page.width, page.height) : new k(page.textureFile));
        }
        for (c_2.Region r : data.regions) {
            boolean turned = r.degrees == 90 || r.degrees == 270;
            com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region =
                    new com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion(textures.get(r.page), r.x, r.y,
                            turned ? r.height : r.width, turned ? r.width : r.height);
            region.name = r.name;
            region.index = r.index;
            region.rotate = r.degrees != 0;
            region.setSizes(r.offsetX, r.offsetY, r.width, r.height, r.originalWidth, r.originalHeight);
            regions.c(region);
        }
    }

    /** Dispose (shrunk name): nothing to free. */
    public void a() {
    }

    /** The first region with the name, or null (shrunk name of findRegion). */
    public a_2 e(String name) {
        for (a_2 region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    public a_2 findRegion(String name) {
        return e(name);
    }

    public a_2 findRegion(String name, int index) {
        for (a_2 region : regions) {
            if (region.name.equals(name) && region.index == index) {
                return region;
            }
        }
        return null;
    }

    /** Every region, in file order. */
    public c.b.a.x.a_2<a_2> getRegions() {
        return regions;
    }

    /** Atlas region: a texture region with its name, index and the trimming data of the packed image. */
    public static class a_2 extends b0 {
        public String name;
        /** Index from the file, or -1. */
        public int index = -1;
        public boolean rotate;
        /** Offset x of the packed image inside the original. */
        public float j;
        /** Offset y of the packed image inside the original. */
        public float k;
        /** Packed width. */
        public int l;
        /** Packed height. */
        public int m;
        /** Original width. */
        public int n;
        /** Original height. */
        public int o;

        public a_2() {
        }

        /** A region of the texture; packed and original sizes are the region's size, offsets 0. */
        public a_2(k texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            setSizes(0f, 0f, width, height, width, height);
        }

        /** Sets offsets and sizes (the readable AtlasRegion also keeps its own copies of these). */
        public void setSizes(float offsetX, float offsetY, int packedWidth, int packedHeight, int originalWidth,
                int originalHeight) {
            this.j = offsetX;
            this.k = offsetY;
            this.l = packedWidth;
            this.m = packedHeight;
            this.n = originalWidth;
            this.o = originalHeight;
        }

        @Override
        String drawName() {
            if (name == null) {
                return super.drawName();
            }
            return index >= 0 ? name + "_" + index : name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Atlas data read from a text .atlas file (shrunk name of the atlas data type). */
    public static class c_2 {
        public final List<Page> pages = new ArrayList<>();
        public final List<Region> regions = new ArrayList<>();

        /** Reads packFile; page images are looked up in imagesDir. A missing file gives an empty atlas. */
        public c_2(c.b.a.r.a_2 packFile, c.b.a.r.a_2 imagesDir, boolean flip) {
            if (!packFile.exists()) {
                System.err.println("atlas not found: " + packFile.path());
                return;
            }
            parse(packFile.readString(), imagesDir);
        }

        private void parse(String text, c.b.a.r.a_2 imagesDir) {
            Page page = null;
            Region region = null;
            boolean pageNext = true;
            for (String line : text.split("\r?\n")) {
                String t = line.trim();
                if (t.isEmpty()) {
                    // a blank line ends a page; the next name line starts another
                    pageNext = true;
                    region = null;
                    continue;
                }
                int colon = t.indexOf(':');
                if (colon < 0) {
                    if (pageNext || page == null) {
                        page = new Page(imagesDir.child(t));
                        pages.add(page);
                        pageNext = false;
                        region = null;
                    } else {
                        region = new Region(page, t);
                        regions.add(region);
                    }
                    continue;
                }
                String key = t.substring(0, colon).trim();
                String[] v = t.substring(colon + 1).split(",");
                for (int i = 0; i < v.length; i++) {
                    v[i] = v[i].trim();
                }
                if (region != null) {
                    region.set(key, v);
                } else if (page != null) {
                    page.set(key, v);
                }
            }
            for (Region r : regions) {
                if (r.originalWidth == 0 && r.originalHeight == 0) {
                    r.originalWidth = r.width;
                    r.originalHeight = r.height;
                }
            }
        }

        /** One page: its image file and the header values. */
        public static class Page {
            public final c.b.a.r.a_2 textureFile;
            public int width;
            public int height;
            public String format = "RGBA8888";
            public String minFilter = "Nearest";
            public String magFilter = "Nearest";
            public String repeat = "none";

            Page(c.b.a.r.a_2 textureFile) {
                this.textureFile = textureFile;
            }

            void set(String key, String[] v) {
                switch (key) {
                    case "size":
                        width = Integer.parseInt(v[0]);
                        height = Integer.parseInt(v[1]);
                        break;
                    case "format":
                        format = v[0];
                        break;
                    case "filter":
                        minFilter = v[0];
                        magFilter = v.length > 1 ? v[1] : v[0];
                        break;
                    case "repeat":
                        repeat = v[0];
                        break;
                    default:
                        break;
                }
            }
        }

        /** One region block. */
        public static class Region {
            public final Page page;
            public final String name;
            public int x;
            public int y;
            public int width;
            public int height;
            public float offsetX;
            public float offsetY;
            public int originalWidth;
            public int originalHeight;
            /** Rotation on the page in degrees (rotate: true = 90). */
            public int degrees;
            public int index = -1;

            Region(Page page, String name) {
                this.page = page;
                this.name = name;
            }

            void set(String key, String[] v) {
                switch (key) {
                    case "rotate":
                        degrees = v[0].equals("true") ? 90 : v[0].equals("false") ? 0 : Integer.parseInt(v[0]);
                        break;
                    case "xy":
                        x = Integer.parseInt(v[0]);
                        y = Integer.parseInt(v[1]);
                        break;
                    case "size":
                        width = Integer.parseInt(v[0]);
                        height = Integer.parseInt(v[1]);
                        break;
                    case "bounds":
                        x = Integer.parseInt(v[0]);
                        y = Integer.parseInt(v[1]);
                        width = Integer.parseInt(v[2]);
                        height = Integer.parseInt(v[3]);
                        break;
                    case "orig":
                        originalWidth = Integer.parseInt(v[0]);
                        originalHeight = Integer.parseInt(v[1]);
                        break;
                    case "offset":
                        offsetX = Float.parseFloat(v[0]);
                        offsetY = Float.parseFloat(v[1]);
                        break;
                    case "offsets":
                        offsetX = Float.parseFloat(v[0]);
                        offsetY = Float.parseFloat(v[1]);
                        originalWidth = Integer.parseInt(v[2]);
                        originalHeight = Integer.parseInt(v[3]);
                        break;
                    case "index":
                        index = Integer.parseInt(v[0]);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
