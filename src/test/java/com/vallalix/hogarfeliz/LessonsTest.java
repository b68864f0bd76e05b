/*
 * Robolectric tests that drive each of the ten lesson screens through MainActivity's options menu
 * and check what the fab shares and what survives a reopening. Each test calls check with the
 * lesson number, the expected fragment class and the exact share subject. check borrows select and
 * current from MainActivityTest, and collect gathers the inputs in layout order. Steps must run in
 * order: fill the inputs, tap the fab, count the saved keys, then leave to the brief screen and
 * come back.
 */
package com.vallalix.hogarfeliz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    /**
     * Subjects differ only in whether a period follows "Feliz", and each string is the exact
     * subject that lesson must send.
     */
    @Test public void leccion1() { check(1, leccion_1.class, "Hogar Feliz. Lección 1"); }
    @Test public void leccion2() { check(2, leccion_2.class, "Hogar Feliz Lección 2"); }
    @Test public void leccion3() { check(3, leccion_3.class, "Hogar Feliz. Lección 3"); }
    @Test public void leccion4() { check(4, leccion_4.class, "Hogar Feliz. Lección 4"); }
    @Test public void leccion5() { check(5, leccion_5.class, "Hogar Feliz. Lección 5"); }
    @Test public void leccion6() { check(6, leccion_6.class, "Hogar Feliz Lección 6"); }
    @Test public void leccion7() { check(7, leccion_7.class, "Hogar Feliz Lección 7"); }
    @Test public void leccion8() { check(8, leccion_8.class, "Hogar Feliz Lección 8"); }
    @Test public void leccion9() { check(9, leccion_9.class, "Hogar Feliz Lección 9"); }
    @Test public void leccion10() { check(10, leccion_10.class, "Hogar Feliz. Lección 10"); }

    /**
     * Opens lesson n from the menu, types an answer into every field but the last, ticks every
     * other box and taps the fab; then checks the share, the saved keys and a second opening.
     */
    private static void check(int n, Class<?> lesson, String subject) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // Item 0 is the brief screen and item n is lesson n, the order MainActivityTest confirms
        // by title.
        MainActivityTest.select(activity, menu.getItem(n));
        assertEquals(lesson, MainActivityTest.current(activity).getClass());
        List<EditText> fields = new ArrayList<>();
        List<CheckBox> boxes = new ArrayList<>();
        collect(MainActivityTest.current(activity).getView(), fields, boxes);
        // A fresh lesson must start blank, so any values seen after reopening can only come from
        // this test's input.
        for (EditText field : fields) assertEquals("", field.getText().toString());
        for (CheckBox box : boxes) assertFalse(box.isChecked());
        // The last field is left empty so an empty answer is also checked; with 3 fields, fields 0
        // and 1 get "resp0" and "resp1" and field 2 stays "".
        for (int i = 0; i < fields.size() - 1; i++) fields.get(i).setText("resp" + i);
        // Even indexes are ticked; with 4 boxes, boxes 0 and 2 are checked while 1 and 3 stay
        // unchecked.
        for (int i = 0; i < boxes.size(); i += 2) boxes.get(i).setChecked(true);

        activity.findViewById(R.id.fab).performClick();

        // The fab must start a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir Respuestas", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The trailing space pins the number, so the text for lesson 10 cannot satisfy the check
        // for lesson 1.
        assertTrue(text, text.contains("Respuestas a Cuestionario Lección " + n + " "));
        for (int i = 0; i < fields.size() - 1; i++) assertTrue(text, text.contains("(resp" + i + ")"));
        assertTrue(text, text.contains("()"));
        for (int i = 0; i < boxes.size(); i++) {
            // Numbering is 1-based: box index 2 is expected as "(Verdadero) Afirmación 3" and
            // index 1 as "(Falso) Afirmación 2".
            String line = (i % 2 == 0 ? "(Verdadero) " : "(Falso) ") + "Afirmación " + (i + 1);
            assertTrue(text, text.contains(line));
        }
        // One key per field and box is expected, including the empty last field; the underscore
        // keeps "r1_" from also counting lesson 10's "r10_" keys.
        long saved = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getAll().keySet()
                .stream().filter(key -> key.startsWith("r" + n + "_")).count();
        assertEquals(fields.size() + boxes.size(), saved);

        // Going through the brief screen makes the menu create a new fragment, so restored values
        // must come from storage and not from the old views.
        MainActivityTest.select(activity, menu.getItem(0));
        MainActivityTest.select(activity, menu.getItem(n));
        fields.clear();
        boxes.clear();
        collect(MainActivityTest.current(activity).getView(), fields, boxes);
        // The same traversal order means index i here is the same input that was filled at index i
        // above.
        for (int i = 0; i < fields.size(); i++) {
            assertEquals(i < fields.size() - 1 ? "resp" + i : "", fields.get(i).getText().toString());
        }
        for (int i = 0; i < boxes.size(); i++) assertEquals(i % 2 == 0, boxes.get(i).isChecked());
    }

    /**
     * Depth-first in child order, so two walks over the same layout yield the same indexes.
     */
    private static void collect(View view, List<EditText> fields, List<CheckBox> boxes) {
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof CheckBox) boxes.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields, boxes);
            }
        }
    }
}
