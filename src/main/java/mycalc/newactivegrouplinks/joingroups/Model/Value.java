/*
 * One group row, a name and a link; joining a group opens its link.
 */
package mycalc.newactivegrouplinks.joingroups.Model;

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
