/*
 * Holds the one message string of the add-group reply, shown after a successful post.
 */
package mycalc.newactivegrouplinks.joingroups.Model;

public class AddGroupPojo {

    private String message;

    public String getMessage() {
        return message;
    }
}
