/*
 * Wraps the value list of Value rows that both group screens pass to their list adapters.
 */
package mycalc.newactivegrouplinks.joingroups.Model;

import java.util.ArrayList;

public class GetGroupPojo {

    private ArrayList<Value> value;

    public ArrayList<Value> getValue() {
        return value;
    }
}
