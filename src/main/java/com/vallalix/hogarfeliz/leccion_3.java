/*
 * Presents the Lesson 3 questionnaire: five text answers and five checkboxes are restored from the
 * "prefs" SharedPreferences file under keys r3_1 to r3_10 when the view is created. onCreateView
 * then rebinds the host activity's floating action button. A tap saves the current values back
 * under the same keys and opens a share chooser carrying a plain-text summary. verificador turns
 * each checkbox into a "(Verdadero)" or "(Falso)" line for that summary.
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

public class leccion_3 extends Fragment {

    /**
     * Assigned in onActivityCreated from a provider scoped to this fragment; null during
     * onCreateView.
     */
    private Leccion3ViewModel mViewModel;

    /**
     * Creates the fragment with no arguments; the answers come from the preferences file instead.
     */
    public static leccion_3 newInstance() {
        return new leccion_3();
    }

    /**
     * Prefixes the checkbox label with its current state. For example, an unchecked box labeled
     * "B" yields "(Falso) B" and a checked one "(Verdadero) B".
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
        // Not attached to container here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.leccion_3_fragment, container, false);

        // Capturar los objetos de entrada y salida
        EditText L3_1 = rootView.findViewById(R.id.editTextTextPersonName29); //3.1
        EditText L3_2 = rootView.findViewById(R.id.editTextTextPersonName30); //3.2
        EditText L3_3 = rootView.findViewById(R.id.editTextTextPersonName31); //3.3
        EditText L3_4 = rootView.findViewById(R.id.editTextTextPersonName32); //3.4
        EditText L3_5 = rootView.findViewById(R.id.editTextTextPersonName33); //3.5
        CheckBox L3_6 = rootView.findViewById(R.id.checkBox59); //3.6
        CheckBox L3_7 = rootView.findViewById(R.id.checkBox60); //3.7
        CheckBox L3_8 = rootView.findViewById(R.id.checkBox61); //3.8
        CheckBox L3_9 = rootView.findViewById(R.id.checkBox62); //3.9
        CheckBox L3_10 = rootView.findViewById(R.id.checkBox63); //3.10

        // Declarar el objeto SharedPreference para este Activity
        SharedPreferences sharedCorreo = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Declarar el objeto Editor de SharedPreferences
        final SharedPreferences.Editor ed = sharedCorreo.edit();

        //Obtener de SharedPreferences los ultimos datos anotados en los objetos
        L3_1.setText(sharedCorreo.getString("r3_1", ""));
        // Keys follow view order: r3_1 to r3_5 for the five text fields and r3_6 to r3_10 for the
        // boxes. Missing keys give "" and false, so a first visit shows an empty form.
        L3_2.setText(sharedCorreo.getString("r3_2", ""));
        L3_3.setText(sharedCorreo.getString("r3_3", ""));
        L3_4.setText(sharedCorreo.getString("r3_4", ""));
        L3_5.setText(sharedCorreo.getString("r3_5", ""));
        L3_6.setChecked(sharedCorreo.getBoolean("r3_6", false));
        L3_7.setChecked(sharedCorreo.getBoolean("r3_7", false));
        L3_8.setChecked(sharedCorreo.getBoolean("r3_8", false));
        L3_9.setChecked(sharedCorreo.getBoolean("r3_9", false));
        L3_10.setChecked(sharedCorreo.getBoolean("r3_10", false));

        //Cambiar la acción del Floating Action Button
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        // The button belongs to the activity, so this listener replaces the one set by whichever
        // fragment last created its view. It keeps acting on this screen's widgets until another
        // fragment rebinds it.
        fab.show();
        // Captures the local widgets and the one Editor made above; each tap reuses that Editor.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guarda los datos de los objetos al pulsar el botón
                ed.putString("r3_1", L3_1.getText().toString());
                ed.putString("r3_2", L3_2.getText().toString());
                ed.putString("r3_3", L3_3.getText().toString());
                ed.putString("r3_4", L3_4.getText().toString());
                ed.putString("r3_5", L3_5.getText().toString());
                ed.putBoolean("r3_6", L3_6.isChecked());
                ed.putBoolean("r3_7", L3_7.isChecked());
                ed.putBoolean("r3_8", L3_8.isChecked());
                ed.putBoolean("r3_9", L3_9.isChecked());
                ed.putBoolean("r3_10", L3_10.isChecked());
                // Stored before the share starts, so answers are kept even if the chooser is
                // dismissed. apply() writes to disk asynchronously. The keys must match the loads
                // above.
                ed.apply();

                // The text answers are not separated by line breaks; the sentence and each checkbox
                // line end in "\n". Values are read from the fields at click time.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                //construir la carga util del correo electronico
                String msg = "Serie de estudios Hogar Feliz \n" +
                        " Respuestas a Cuestionario Lección 3 " + "\n \n" +
                        getString(R.string.L3_c4) + " (" + L3_1.getText().toString() + ") " +
                        getString(R.string.L3_c5) + " (" + L3_2.getText().toString() + ") " +
                        getString(R.string.L3_c6) + " (" + L3_3.getText().toString() + ") " +
                        getString(R.string.L3_c7) + " (" + L3_4.getText().toString() + ") " +
                        getString(R.string.L3_c8) + " (" + L3_5.getText().toString() + ") " +
                        getString(R.string.L3_c9) + "\n" +
                        verificador(L3_6) + "\n" +
                        verificador(L3_7) + "\n" +
                        verificador(L3_8) + "\n" +
                        verificador(L3_9) + "\n" +
                        verificador(L3_10) + "\n";

                // Subject passed as EXTRA_SUBJECT; apps that ignore the extra will show only the
                // body text.
                String emailSubject = "Hogar Feliz. Lección 3";
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                // Wrapping the intent in a chooser asks the user to pick a target app each time.
                startActivity(Intent.createChooser(emailIntent, "Compartir Respuestas"));
            }
        });

        return rootView;
    }

    /**
     * Called after onCreateView, so the ViewModel is fetched only after the view and listener
     * exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        mViewModel = new ViewModelProvider(this).get(Leccion3ViewModel.class);
    }

}
