/*
 * Shows the Lesson 2 questionnaire as a fragment. onCreateView inflates the layout and fills its
 * text fields and checkboxes from the shared "prefs" SharedPreferences file, under keys r2_1 to
 * r2_15. It also takes over the host activity's floating action button. Tapping that button writes
 * the current widget values back under the same keys, then opens a share chooser with a plain-text
 * message that quotes each answer, using verificador to render each checkbox as a true/false line.
 * The preferences file is also used by the other lesson fragments, so the r2_ prefix is what keeps
 * these answers apart.
 */
package com.vallalix.hogarfeliz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class leccion_2 extends Fragment {

    /**
     * Set only in onActivityCreated, from a provider scoped to this fragment, so it is still null
     * while onCreateView builds the view.
     */
    private Leccion2ViewModel mViewModel;

    /**
     * Returns a fragment with no arguments bundle; its answers are loaded from the preferences
     * when its view is created, not passed in.
     */
    public static leccion_2 newInstance() {
        return new leccion_2();
    }

    /**
     * Formats one checkbox for the shared message as a state prefix followed by the box's own
     * label. For example, a checked box labeled "A" gives "(Verdadero) A" and an unchecked one
     * gives "(Falso) A". It reads the live widget state, so the result reflects the screen at call
     * time.
     */
    public String verificador(CheckBox cb) {
        //cb.getText() devuelve una secuencia de caracteres CharSequence
        String busquedaCb;
        if (cb.isChecked())  busquedaCb = "(Verdadero) " + cb.getText().toString();
        else busquedaCb = "(Falso) " + cb.getText().toString();

        return busquedaCb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.leccion_2_fragment, container, false);

        // Capturar los objetos de entrada y salida
        EditText et28 = rootView.findViewById(R.id.editTextTextPersonName28);
        EditText et1 = rootView.findViewById(R.id.editTextTextPersonName); //2.1
        EditText et2 = rootView.findViewById(R.id.editTextTextPersonName2); //2.2
        EditText et3 = rootView.findViewById(R.id.editTextTextPersonName3); //2.3
        EditText et4 = rootView.findViewById(R.id.editTextTextPersonName4); //2.4
        EditText et5 = rootView.findViewById(R.id.editTextTextPersonName5); //2.5
        EditText et6 = rootView.findViewById(R.id.editTextTextPersonName6); //2.6
        EditText et7 = rootView.findViewById(R.id.editTextTextPersonName7); //2.7
        EditText et15 = rootView.findViewById(R.id.editTextTextPersonName15);
        EditText et16 = rootView.findViewById(R.id.editTextTextPersonName16);
        CheckBox cb8 = rootView.findViewById(R.id.checkBox5); //2.8
        CheckBox cb9 = rootView.findViewById(R.id.checkBox6); //2.9
        CheckBox cb10 = rootView.findViewById(R.id.checkBox7); //2.10
        CheckBox cb11 = rootView.findViewById(R.id.checkBox57); //2.11
        CheckBox cb12 = rootView.findViewById(R.id.checkBox58); //2.12

        // Declarar el objeto SharedPreference para este Activity
        SharedPreferences sharedCorreo = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Declarar el objeto Editor de SharedPreferences
        final SharedPreferences.Editor ed = sharedCorreo.edit();

        // Cargar en pantalla los datos en text box guardados con SharedPreferences
        et1.setText(sharedCorreo.getString("r2_1", ""));
        // Missing keys fall back to "" and false, so on first run every field is blank and every
        // box unchecked.
        et2.setText(sharedCorreo.getString("r2_2", ""));
        et3.setText(sharedCorreo.getString("r2_3", ""));
        et4.setText(sharedCorreo.getString("r2_4", ""));
        et5.setText(sharedCorreo.getString("r2_5", ""));
        et6.setText(sharedCorreo.getString("r2_6", ""));
        et7.setText(sharedCorreo.getString("r2_7", ""));

        //checkbox
        cb8.setChecked(sharedCorreo.getBoolean("r2_8", false));
        cb9.setChecked(sharedCorreo.getBoolean("r2_9", false));
        cb10.setChecked(sharedCorreo.getBoolean("r2_10", false));
        cb11.setChecked(sharedCorreo.getBoolean("r2_11", false));
        cb12.setChecked(sharedCorreo.getBoolean("r2_12", false));
        // et28, et15 and et16 are stored under r2_13, r2_14 and r2_15. The key numbers follow
        // question order, not view ID numbers, and the save block below must keep the same
        // pairing.
        et28.setText(sharedCorreo.getString("r2_13", ""));
        et15.setText(sharedCorreo.getString("r2_14", ""));
        et16.setText(sharedCorreo.getString("r2_15", ""));

        // The button is looked up in the host activity rather than in rootView, so every lesson
        // fragment binds the same button. Setting the listener here replaces the previous one, and
        // a tap acts on whichever fragment set it last. getActivity() is dereferenced, so the
        // fragment must be attached.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        // show() makes the button visible whatever state the previous screen left it in.
        fab.show();
        // The listener captures the widget references and the single Editor created above, so
        // every tap reuses that Editor.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guarda los datos de los objetos al pulsar el botón
                ed.putString("r2_1", et1.getText().toString());
                ed.putString("r2_2", et2.getText().toString());
                ed.putString("r2_3", et3.getText().toString());
                ed.putString("r2_4", et4.getText().toString());
                ed.putString("r2_5", et5.getText().toString());
                ed.putString("r2_6", et6.getText().toString());
                ed.putString("r2_7", et7.getText().toString());
                ed.putBoolean("r2_8", cb8.isChecked());
                ed.putBoolean("r2_9", cb9.isChecked());
                ed.putBoolean("r2_10", cb10.isChecked());
                ed.putBoolean("r2_11", cb11.isChecked());
                ed.putBoolean("r2_12", cb12.isChecked());
                ed.putString("r2_13", et28.getText().toString());
                ed.putString("r2_14", et15.getText().toString());
                ed.putString("r2_15", et16.getText().toString());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the answers persist even if the user cancels the chooser. Each
                // key here mirrors a load above, and renaming only one side would orphan the
                // stored answer.
                ed.apply();

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Built from the widgets' current text, not from the preferences. The order
                // differs from key order: et28 (r2_13) comes first, then et1 and et2 with no label
                // string of their own, and et15 and et16 follow et7. Every answer is wrapped in
                // parentheses, so an empty field yields " () ".
                String msg = "Serie de estudios Hogar Feliz \n" +
                        " Respuestas a Cuestionario Lección 2 " + "\n" +
                    getString(R.string.L2_c4) + " (" + et28.getText().toString()+ ") " +
                        "(" + et1.getText().toString() + ") " +
                        "(" + et2.getText().toString() + ") " +
                        getString(R.string.L2_c5) + " (" + et3.getText().toString() + ") " +
                        getString(R.string.L2_c6) + " (" + et4.getText().toString() + ") " + "\n" +
                        getString(R.string.L2_c7) + " (" + et5.getText().toString() + ") " +
                        getString(R.string.L2_c8) + " (" + et6.getText().toString() + ") " + "\n \n" +
                        getString(R.string.L2_c9) + " (" + et7.getText().toString() + ") " + "\n" +
                        getString(R.string.L2_c10) + " (" + et15.getText().toString() + ") " + "\n" +
                        getString(R.string.L2_c11) + " (" + et16.getText().toString() + ") " + "\n \n" +
                        getString(R.string.L2_c12) + "\n" +
                        verificador(cb8) + "\n" +
                        verificador(cb9) + "\n" +
                        verificador(cb10) + "\n" +
                        verificador(cb11) + "\n" +
                        verificador(cb12) + "\n";

                // With type text/plain, the chooser offers any app that accepts ACTION_SEND with
                // plain text, not only mail clients.
                String emailSubject = "Hogar Feliz Lección 2";
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                // The chooser title is shown above the app list; the fragment's startActivity
                // needs the fragment to be attached to its host.
                startActivity(Intent.createChooser(emailIntent, "Compartir Respuestas"));

            }
        });

        return rootView;
    }

    /**
     * Runs after onCreateView, which is why the view and listener are built without the ViewModel.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the instance to this fragment, so it outlives
        // configuration changes but not the fragment's removal.
        mViewModel = new ViewModelProvider(this).get(Leccion2ViewModel.class);
    }

}
