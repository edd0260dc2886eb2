package mycalc.newactivegrouplinks.joingroups.Model;

/**
 * One group: its name and its WhatsApp invite link.
 */
public class Value {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
