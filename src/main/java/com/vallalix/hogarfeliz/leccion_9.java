/*
 * Shows the lesson 9 questionnaire: seven text fields and five check boxes are restored from the
 * shared "prefs" store under keys r9_1 to r9_12, with empty text or unchecked as the default.
 * onCreateView then installs a click listener on the host activity's floating button. The listener
 * writes every key back, builds a plain-text report that puts each blank in parentheses between
 * phrase resources and lists each box through verificador, and passes it to a share chooser.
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

public class leccion_9 extends Fragment {

    /**
     * Assigned in onActivityCreated, after the view has been built.
     */
    private Leccion9ViewModel mViewModel;

    public static leccion_9 newInstance() {
        return new leccion_9();
    }

    /**
     * Maps a box to "(Verdadero) " or "(Falso) " followed by its label. An unchecked box labeled Y
     * yields "(Falso) Y".
     */
    public String verificador(CheckBox checkBox){
        if (checkBox.isChecked()){
            return "(Verdadero) " + checkBox.getText().toString();
        }
        else {
            return "(Falso) " + checkBox.getText().toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager places the returned view in container.
        final View lecc9 = inflater.inflate(R.layout.leccion_9_fragment, container, false);

        // Four blanks, keys r9_1 to r9_4.
        final EditText editTextTextPersonName91 = lecc9.findViewById(R.id.editTextTextPersonName91);
        final EditText editTextTextPersonName92 = lecc9.findViewById(R.id.editTextTextPersonName92);
        final EditText editTextTextPersonName93 = lecc9.findViewById(R.id.editTextTextPersonName93);
        final EditText editTextTextPersonName94 = lecc9.findViewById(R.id.editTextTextPersonName94);

        // True/false statements, stored as booleans under r9_5 to r9_9.
        final CheckBox checkBox42 = lecc9.findViewById(R.id.checkBox42);
        final CheckBox checkBox43 = lecc9.findViewById(R.id.checkBox43);
        final CheckBox checkBox44 = lecc9.findViewById(R.id.checkBox44);
        final CheckBox checkBox45 = lecc9.findViewById(R.id.checkBox45);
        final CheckBox checkBox46 = lecc9.findViewById(R.id.checkBox46);

        // Three more blanks, keys r9_10 to r9_12.
        final EditText editTextTextPersonName39 = lecc9.findViewById(R.id.editTextTextPersonName39);
        final EditText editTextTextPersonName40 = lecc9.findViewById(R.id.editTextTextPersonName40);
        final EditText editTextTextPersonName41 = lecc9.findViewById(R.id.editTextTextPersonName41);

        // Shares the "prefs" file with lesson 8; the r9_ prefix keeps the keys apart.
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Absent keys give empty text and unchecked boxes.
        editTextTextPersonName91.setText(sharedPreferences.getString("r9_1", ""));
        editTextTextPersonName92.setText(sharedPreferences.getString("r9_2", ""));
        editTextTextPersonName93.setText(sharedPreferences.getString("r9_3", ""));
        editTextTextPersonName94.setText(sharedPreferences.getString("r9_4", ""));

        checkBox42.setChecked(sharedPreferences.getBoolean("r9_5", false));
        checkBox43.setChecked(sharedPreferences.getBoolean("r9_6", false));
        checkBox44.setChecked(sharedPreferences.getBoolean("r9_7", false));
        checkBox45.setChecked(sharedPreferences.getBoolean("r9_8", false));
        checkBox46.setChecked(sharedPreferences.getBoolean("r9_9", false));

        editTextTextPersonName39.setText(sharedPreferences.getString("r9_10", ""));
        editTextTextPersonName40.setText(sharedPreferences.getString("r9_11", ""));
        editTextTextPersonName41.setText(sharedPreferences.getString("r9_12", ""));

        // Taken from the activity, not from lecc9. Installing this listener replaces any listener
        // a previously created lesson fragment set on the same button.
        FloatingActionButton enviar = getActivity().findViewById(R.id.fab);
        enviar.show();

        // Saves the answers and shares them as plain text
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored only on tap, with the same key-to-widget pairing as the restore block.
                editor.putString("r9_1", editTextTextPersonName91.getText().toString());
                editor.putString("r9_2", editTextTextPersonName92.getText().toString());
                editor.putString("r9_3", editTextTextPersonName93.getText().toString());
                editor.putString("r9_4", editTextTextPersonName94.getText().toString());

                editor.putBoolean("r9_5", checkBox42.isChecked());
                editor.putBoolean("r9_6", checkBox43.isChecked());
                editor.putBoolean("r9_7", checkBox44.isChecked());
                editor.putBoolean("r9_8", checkBox45.isChecked());
                editor.putBoolean("r9_9", checkBox46.isChecked());

                editor.putString("r9_10", editTextTextPersonName39.getText().toString());
                editor.putString("r9_11", editTextTextPersonName40.getText().toString());
                editor.putString("r9_12", editTextTextPersonName41.getText().toString());

                // Applies asynchronously; the in-memory values change immediately.
                editor.apply();

                Intent send = new Intent(Intent.ACTION_SEND);

                // Blanks appear in parentheses between L9_c4 and L9_c9 in the field order 91, 92,
                // 93, 94, 39, 41, 40, then heading L9_c10 and one verificador line per box. Each
                // box line, including the last, ends with a newline.
                String message = "Serie de estudios Hogar Feliz \n " +
                        "Respuestas a Cuestionario Lección 9 \n \n" +
                        "1. Complete las frases: \n" +
                        "a. El alcohol está ensangrentando nuestras (" + editTextTextPersonName91.getText().toString() + ") " + getString(R.string.L9_c4) + " (" + editTextTextPersonName92.getText().toString() + ") " + getString(R.string.L9_c5) + " (" + editTextTextPersonName93.getText().toString() + ") " + getString(R.string.L9_c6) + " (" + editTextTextPersonName94.getText().toString() + ") " + getString(R.string.L9_c7) + " (" + editTextTextPersonName39.getText().toString() + ") " + getString(R.string.L9_c8) + " (" + editTextTextPersonName41.getText().toString() + ") " + getString(R.string.L9_c9) + " (" + editTextTextPersonName40.getText().toString() + ") \n" +
                        getString(R.string.L9_c10) + "\n" + verificador(checkBox42) + "\n" +
                        verificador(checkBox43) + "\n" +
                        verificador(checkBox44) + "\n" +
                        verificador(checkBox45) + "\n" +
                        verificador(checkBox46) + "\n";

                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz Lección 9");
                send.putExtra(Intent.EXTRA_TEXT, message);
                // Opens a chooser so the user picks the receiving app.
                startActivity(Intent.createChooser(send, "Compartir Respuestas"));
            }
        });
        return lecc9;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so recreation returns the same instance.
        mViewModel = new ViewModelProvider(this).get(Leccion9ViewModel.class);
    }

}
