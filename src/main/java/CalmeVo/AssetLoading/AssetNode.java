/*
 * Holds one asset-list entry in four public, mutable fields, which the constructor sets together
 * without checking any of them.
 */
package CalmeVo.AssetLoading;

/**
 * One entry of the asset list: the name the game asks for, the file it loads from, the atlas pack
 * it belongs to ("" for none) and how it loads.
 */
public class AssetNode {
    /**
     * GameData turns each entry's kind string into one of these constants by exact, case-sensitive
     * name, so renaming a constant breaks any asset list that still uses the old spelling.
     */
    public enum Kind {
        None, Texture, TextureAtlas, Sound, Particle, BitmapFont, Music
    }

    public String name;
    public String url;
    public String pack;
    public Kind kind;

    public AssetNode(String name, String url, String pack, Kind kind) {
        this.name = name;
        this.url = url;
        this.pack = pack;
        this.kind = kind;
    }
}
