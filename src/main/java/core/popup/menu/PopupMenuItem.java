package core.popup.menu;

/**
 * One row of a PopupListMenu: its title, text colour and whether it shows as the checked one.
 */
public class PopupMenuItem {
    private String title;
    private int textColor;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
