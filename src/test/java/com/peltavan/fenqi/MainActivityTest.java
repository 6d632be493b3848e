package com.peltavan.fenqi;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltavan.fenqi.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheTabsOfTheServerMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup group = (RadioGroup) activity.findViewById(R.id.group);
        waitFor(() -> group.getChildCount() == 6);
        assertEquals("借款", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals(R.id.main_menu_lend, group.getCheckedRadioButtonId());
        assertEquals("我的", ((RadioButton) group.findViewById(R.id.main_menu_my)).getText().toString());
    }
}
