package unnamed;

/**
 * One scene group as the group list stores it: its group address, tag colour and name.
 */
public class GroupItem {
    public int address;
    public int color;
    public String name;

    public GroupItem(int address, int color, String name) {
        this.address = address;
        this.color = color;
        this.name = name;
    }

    public int getAddress() {
        return address;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
