package com.telvalix.shrmt.android.ui.community;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.shrmt.android.ExampleHostApp;
import com.telvalix.shrmt.android.SignedInMember;
import com.telvalix.shrmt.android.bundle.CommunityBundleData;
import com.telvalix.shrmt.databinding.ActivityReleaseBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.backend.BackendServer;

/**
 * Community (job 43): a signed-in member opens the release screen as the community page does,
 * writes a text post and releases it; the stand-in stores it under the member and lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApp.class)
public class ReleaseActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @Test
    public void releasedTextPostIsStoredAndListed() throws Exception {
        SignedInMember.as("13800000001");
        CommunityBundleData data = new CommunityBundleData();
        data.setHotspotId("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
        BaseActivity.setBundleData(intent, data);
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        ActivityReleaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) release.findViewById(android.R.id.content)).getChildAt(0));

        binding.etContent.setText("周末去湿地公园看候鸟");
        binding.tvRelease.performClick();

        assertTrue(idleUntil(release::isFinishing));
        List<JsonObject> stored = BackendServer.shared().store().where("sub_community_articles", "texts", "周末去湿地公园看候鸟");
        assertEquals(1, stored.size());
        assertEquals("m1", stored.get(0).get("memberId").getAsString());
        assertEquals("周末去湿地公园看候鸟", com.telvalix.shrmt.android.net.CommunityApiManager.getCommunityList(1, "")
                .blockingFirst().getData().get(0).getTexts());
    }
}
