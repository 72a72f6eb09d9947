/*
 * Robolectric tests of the generated view bindings. They check that each binding's fields point at
 * the views of its layout, and that binding a layout with a required view taken out fails with an
 * error naming that view's id.
 */
package com.briteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteren.databinding.LayoutSettingBinding;
import com.briteren.databinding.WebActivityMainBinding;
import com.valmelor.android.base_api_keep.databinding.ActivityInstallAppBinding;
import com.valmelor.android.base_api_keep.databinding.AdTipBinding;
import com.valmelor.android.base_api_keep.databinding.PremissDialogLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Layouts are inflated from a set-up activity so they get a themed activity context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());

    @Test
    public void bindingsBindTheirLayouts() {
        WebActivityMainBinding web = WebActivityMainBinding.inflate(inflater);
        // The layout's root is the linearLayoutMain view itself, so rootView and that field are
        // one object.
        assertSame(web.rootView, web.linearLayoutMain);
        assertEquals(R.id.tv_search, web.tvSearch.getId());
        assertEquals(R.id.switch_no_picture, LayoutSettingBinding.inflate(inflater).switchNoPicture.getId());
        assertEquals(com.valmelor.android.base_api_keep.R.id.protocol_agree,
                PremissDialogLayoutBinding.inflate(inflater).protocolAgree.getId());
        AdTipBinding tip = AdTipBinding.inflate(inflater);
        assertSame(tip.rootView, tip.tipView);
        assertTrue(ActivityInstallAppBinding.inflate(inflater).getRoot()
                instanceof androidx.constraintlayout.widget.ConstraintLayout);
    }

    @Test
    public void aMissingViewIsAnErrorThatNamesIt() {
        // Each case takes out one view the binding requires. protocol_tilte is the id as it stands
        // in the layout.
        assertMissing(R.layout.web_activity_main, R.id.iv_menu, WebActivityMainBinding::bind, "iv_menu");
        assertMissing(R.layout.layout_setting, R.id.underline, LayoutSettingBinding::bind, "underline");
        assertMissing(R.layout.premiss_dialog_layout, R.id.protocol_tilte, PremissDialogLayoutBinding::bind,
                "protocol_tilte");
    }

    /**
     * Inflates the layout, detaches the view with the given id, then expects bind to throw a
     * NullPointerException. Its message must end with the full resource name, such as
     * com.facetype.browser:id/iv_menu.
     */
    private void assertMissing(int layout, int id, Function<View, ?> bind, String name) {
        View root = inflater.inflate(layout, null);
        View view = root.findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);
        try {
            bind.apply(root);
            // Reaching this line means bind accepted the layout without the view.
            fail("bound without " + name);
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("com.facetype.browser:id/" + name));
        }
    }
}
