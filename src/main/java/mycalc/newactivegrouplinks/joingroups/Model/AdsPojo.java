/*
 * Read-only holder for the eight ad placement strings of the ads reply, banner1 to banner3 and
 * int1 to int5. The fields are private and have getters only, so nothing in the app sets them by
 * hand.
 */
package mycalc.newactivegrouplinks.joingroups.Model;

public class AdsPojo {

    private String banner1;
    private String banner2;
    private String banner3;
    private String int1;
    private String int2;
    private String int3;
    private String int4;
    private String int5;

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getBanner3() {
        return banner3;
    }

    public String getInt1() {
        return int1;
    }

    public String getInt2() {
        return int2;
    }

    public String getInt3() {
        return int3;
    }

    public String getInt4() {
        return int4;
    }

    public String getInt5() {
        return int5;
    }
}
