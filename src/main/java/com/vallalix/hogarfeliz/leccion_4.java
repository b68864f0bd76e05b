/*
 * Runs the Lesson 4 questionnaire screen. Its eleven text fields and four checkboxes are restored
 * from the "prefs" SharedPreferences file under keys r4_1 to r4_15. The host activity's floating
 * action button is then rebound, so a tap first saves every widget under the same keys and then
 * shares a plain-text summary through a chooser. verificador renders each checkbox as a
 * "(Verdadero)" or "(Falso)" line followed by its label.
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

public class leccion_4 extends Fragment {

    /**
     * Filled in onActivityCreated from a fragment-scoped provider; null while the view is being
     * built.
     */
    private Leccion4ViewModel mViewModel;

    /**
     * Returns a fragment with no arguments; state is read from the preferences when the view is
     * created.
     */
    public static leccion_4 newInstance() {
        return new leccion_4();
    }

    /**
     * Prepends the box's state to its label, e.g. a checked box labeled "C" gives "(Verdadero) C".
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
        // attachToRoot is false because the fragment manager inserts the view into container.
        View rootView = inflater.inflate(R.layout.leccion_4_fragment, container, false);
        // Capturar los objetos de entrada y salida
        EditText et17 = rootView.findViewById(R.id.editTextTextPersonName17);
        // Key numbers follow this declaration order, not view IDs: et17 to et22 map to r4_1 to
        // r4_6, the four boxes to r4_7 to r4_10, and et23, et24, et25, et26 and et43 to r4_11 to
        // r4_15.
        EditText et18 = rootView.findViewById(R.id.editTextTextPersonName18);
        EditText et19 = rootView.findViewById(R.id.editTextTextPersonName19);
        EditText et20 = rootView.findViewById(R.id.editTextTextPersonName20);
        EditText et21 = rootView.findViewById(R.id.editTextTextPersonName21);
        EditText et22 = rootView.findViewById(R.id.editTextTextPersonName22);
        CheckBox cb8 = rootView.findViewById(R.id.checkBox8);
        CheckBox cb9 = rootView.findViewById(R.id.checkBox9);
        CheckBox cb10 = rootView.findViewById(R.id.checkBox10);
        CheckBox cb64 = rootView.findViewById(R.id.checkBox64);
        EditText et23 = rootView.findViewById(R.id.editTextTextPersonName23);
        EditText et24 = rootView.findViewById(R.id.editTextTextPersonName24);
        EditText et25 = rootView.findViewById(R.id.editTextTextPersonName25);
        EditText et26 = rootView.findViewById(R.id.editTextTextPersonName26);
        EditText et43 = rootView.findViewById(R.id.editTextTextPersonName43);

        // Declarar el objeto SharedPreference para este Activity
        SharedPreferences sharedCorreo = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Declarar el objeto Editor de SharedPreferences
        final SharedPreferences.Editor ed = sharedCorreo.edit();

        // Cargar en pantalla los datos en text box guardados con SharedPreferences
        et17.setText(sharedCorreo.getString("r4_1", ""));
        // Missing keys default to "" and false, giving a blank form on first use.
        et18.setText(sharedCorreo.getString("r4_2", ""));
        et19.setText(sharedCorreo.getString("r4_3", ""));
        et20.setText(sharedCorreo.getString("r4_4", ""));
        et21.setText(sharedCorreo.getString("r4_5", ""));
        et22.setText(sharedCorreo.getString("r4_6", ""));

        //checkbox
        cb8.setChecked(sharedCorreo.getBoolean("r4_7", false));
        // Booleans use the same preferences file as the strings; reading a key stored under the
        // other type would throw, so each key keeps one type.
        cb9.setChecked(sharedCorreo.getBoolean("r4_8", false));
        cb10.setChecked(sharedCorreo.getBoolean("r4_9", false));
        cb64.setChecked(sharedCorreo.getBoolean("r4_10", false));
        // Loaded after the checkboxes only to keep key order; et43 takes the last key, r4_15.
        et23.setText(sharedCorreo.getString("r4_11", ""));
        et24.setText(sharedCorreo.getString("r4_12", ""));
        et25.setText(sharedCorreo.getString("r4_13", ""));
        et26.setText(sharedCorreo.getString("r4_14", ""));
        et43.setText(sharedCorreo.getString("r4_15", ""));

        // Looked up in the activity, not rootView: this replaces the listener left by the previous
        // lesson fragment, and requires the fragment to be attached.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        // Captures the widgets and the one Editor created above, reused on every tap.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guarda los datos de los objetos al pulsar el botón
                ed.putString("r4_1", et17.getText().toString());
                ed.putString("r4_2", et18.getText().toString());
                ed.putString("r4_3", et19.getText().toString());
                ed.putString("r4_4", et20.getText().toString());
                ed.putString("r4_5", et21.getText().toString());
                ed.putString("r4_6", et22.getText().toString());
                ed.putBoolean("r4_7", cb8.isChecked());
                ed.putBoolean("r4_8", cb9.isChecked());
                ed.putBoolean("r4_9", cb10.isChecked());
                ed.putBoolean("r4_10", cb64.isChecked());
                ed.putString("r4_11", et23.getText().toString());
                ed.putString("r4_12", et24.getText().toString());
                ed.putString("r4_13", et25.getText().toString());
                ed.putString("r4_14", et26.getText().toString());
                ed.putString("r4_15", et43.getText().toString());
                // Writes the staged values in the background, before the share opens, so a
                // cancelled share still keeps them. The keys must stay paired with the loads
                // above.
                ed.apply();

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Built from the current widget text. et43 (r4_15) is printed second, right after
                // et17. et20 to et22 each get their own line under L4_c8, the boxes follow L4_c9,
                // and et23 to et26 follow L4_c14. Empty fields appear as "()".
                String msg = "Serie de estudios Hogar Feliz \n" +
                        " Respuestas a Cuestionario Lección 4 " + "\n \n" +
                    getString(R.string.L4_c4) + " (" + et17.getText().toString()+ ") " +
                        getString(R.string.L4_c5) + " (" + et43.getText().toString() + ") " +
                        getString(R.string.L4_c6) + " (" + et18.getText().toString() + ") " +
                        getString(R.string.L4_c7) + " (" + et19.getText().toString() + ") \n" +
                        getString(R.string.L4_c8) + "\n" +
                        " (" + et20.getText().toString() + ") " + "\n" +
                        " (" + et21.getText().toString() + ") " + "\n" +
                        " (" + et22.getText().toString() + ") " + "\n" +
                        getString(R.string.L4_c9) + " \n" +
                        verificador(cb8) + "\n" +
                        verificador(cb9) + "\n" +
                        verificador(cb10) + "\n" +
                        verificador(cb64) + "\n" +
                        getString(R.string.L4_c14) + "\n" +
            " (" + et23.getText().toString() + ") " + "\n"+
            "(" + et24.getText().toString() + ") \n" +
                        "(" + et25.getText().toString() + ") \n" +
                        "(" + et26.getText().toString() + ") \n";

                // Used as EXTRA_SUBJECT; the body is the msg built above.
                String emailSubject = "Hogar Feliz. Lección 4";
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                // The chooser lists every app that handles ACTION_SEND with type text/plain.
                startActivity(Intent.createChooser(emailIntent, "Compartir Respuestas"));

            }
        });

        return rootView;
    }

    /**
     * Runs after onCreateView, so the ViewModel is not available while the form is built.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) ties the instance to this fragment's lifetime, across
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(Leccion4ViewModel.class);
    }

}
