package lib.ebook.base.app.ad.model;

/**
 * One entry of an in-page ad's rotation: the spot type, its slot id, and the two numbers the
 * view reports with (scale on close, platform on show).
 */
public class AdPosition {
    public String type;
    public String id;
    public int scale;
    public int adPlat;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public int getScale() {
        return scale;
    }

    public int getAdPlat() {
        return adPlat;
    }
}
