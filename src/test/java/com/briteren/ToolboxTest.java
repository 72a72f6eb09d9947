/*
 * Robolectric tests drive the feedback form, the magnifier and the generated data-binding mapper.
 * The feedback test clicks submit and back, the magnifier tests cover no camera, a working camera
 * and a camera whose open fails, and the mapper test binds six layouts. Each activity is built
 * with setup(), so it has been created, started and resumed before any click or assertion. The
 * BusyCamera shadow replaces Camera.open only in the test whose @Config names it.
 */
package com.briteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tools.box.DataBinderMapperImpl;
import com.tools.box.FeedBackActivity;
import com.tools.box.MagnifyingActivity;
import com.tools.box.utils.CameraPreviewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    @Test
    public void feedbackCommitShowsTheThanksAndBackCloses() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The commit click swaps the two feedback panels instead of closing the screen; only the
        // leftBack click finishes the activity.
        feedback.findViewById(com.tools.box.R.id.commit_feed).performClick();
        assertEquals(View.GONE, feedback.findViewById(com.tools.box.R.id.feed_back_layout_1).getVisibility());
        assertEquals(View.VISIBLE, feedback.findViewById(com.tools.box.R.id.feed_back_layout_2).getVisibility());
        feedback.findViewById(com.tools.box.R.id.leftBack).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void magnifierPreviewsTheCameraOrClosesWithoutOne() {
        // Before the camera feature is declared, the magnifier shows this toast and finishes
        // itself during setup.
        MagnifyingActivity without = Robolectric.buildActivity(MagnifyingActivity.class).setup().get();
        assertEquals("暂未监测到手机相机", ShadowToast.getTextOfLatestToast());
        assertTrue(without.isFinishing());

        // Declaring the feature and registering camera 0 with ShadowCamera lets this second
        // activity open a camera and put its preview first in cameraLayout.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.hardware.camera", true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MagnifyingActivity with = Robolectric.buildActivity(MagnifyingActivity.class).setup().get();
        FrameLayout preview = with.dataBind.cameraLayout;
        assertTrue(preview.getChildAt(0) instanceof CameraPreviewUtils);
        // Moves the seek bar halfway; afterwards the test only requires that the camera's
        // parameters can still be read.
        with.dataBind.seekBar.setProgress(50);
        assertNotNull(with.mCamera.getParameters());
    }

    @Implements(Camera.class)
    public static class BusyCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aBusyCameraLeavesTheMagnifierOpenWithoutZoom() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.hardware.camera", true);
        // The feature is declared but open() throws, so setup must not crash; no preview is added
        // and maxZoom stays 0 even after the seek bar moves.
        MagnifyingActivity busy = Robolectric.buildActivity(MagnifyingActivity.class).setup().get();
        busy.dataBind.seekBar.setProgress(50);
        assertEquals(0, busy.maxZoom);
        assertEquals(0, busy.dataBind.cameraLayout.getChildCount());
    }

    @Test
    public void mapperBindsItsSixLayoutsAndAWrongTagThrows() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int[] layouts = {com.tools.box.R.layout.activity_calculator, com.tools.box.R.layout.activity_magnifying,
                com.tools.box.R.layout.activity_main_tools, com.tools.box.R.layout.activity_mu_yu_layout,
                com.tools.box.R.layout.activity_tools_web_view, com.tools.box.R.layout.title_bar_tool};
        for (int layout : layouts) {
            // With a null parent, inflate returns the layout's own root, which carries the layout
            // tag that the mapper checks.
            View root = inflater.inflate(layout, null);
            ViewDataBinding binding = mapper.getDataBinder(null, root, layout);
            assertEquals(root, binding.getRoot());
            // getLayoutId maps the root's tag back to the layout id, so each of the six layouts
            // must round-trip through tag and id.
            assertEquals(layout, mapper.getLayoutId((String) root.getTag()));
        }
        View root = inflater.inflate(com.tools.box.R.layout.activity_calculator, null);
        // A calculator root retagged with another layout's tag must make the mapper throw
        // IllegalArgumentException with exactly this message rather than bind.
        root.setTag("layout/other_0");
        try {
            mapper.getDataBinder(null, root, com.tools.box.R.layout.activity_calculator);
            fail("bound with a wrong tag");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_calculator is invalid. Received: layout/other_0", e.getMessage());
        }
    }
}
