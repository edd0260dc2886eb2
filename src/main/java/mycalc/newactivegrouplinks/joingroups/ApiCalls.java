/*
 * Retrofit endpoint definitions. Each path resolves against the base URL of the Retrofit instance
 * that creates this interface, and the form-encoded methods send their arguments as POST fields.
 */
package mycalc.newactivegrouplinks.joingroups;

import mycalc.newactivegrouplinks.joingroups.Model.AddGroupPojo;
import mycalc.newactivegrouplinks.joingroups.Model.AdsPojo;
import mycalc.newactivegrouplinks.joingroups.Model.GetGroupPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiCalls {
    @FormUrlEncoded
    @POST("add_groupplus")
    Call<AddGroupPojo> add_group(@Field("group_name") String group_name, @Field("group_link") String group_link, @Field("group_category") String group_category);

    @POST("adsplus")
    Call<AdsPojo> ads();

    @FormUrlEncoded
    @POST("get_groupsplus")
    Call<GetGroupPojo> get_groups(@Field("limit") String limit);

    /**
     * Same endpoint as get_groups with an extra group_category field; in both, limit is sent as
     * text.
     */
    @FormUrlEncoded
    @POST("get_groupsplus")
    Call<GetGroupPojo> get_groupsCategory(@Field("group_category") String category, @Field("limit") String limit);

}
