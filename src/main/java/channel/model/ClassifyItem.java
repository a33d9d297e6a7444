package channel.model;

/**
 * One channel of the category editor: the name it shows and the row it stands for.
 */
public class ClassifyItem {
    private final String name;
    private final Object data;

    public ClassifyItem(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
