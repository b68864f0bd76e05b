/*
 * Shows the lesson 8 questionnaire: it fills twelve text fields and five check boxes from the
 * shared "prefs" store, and when the activity's floating button is tapped it saves them back and
 * shares them. onCreateView looks up every widget and restores each one from a key r8_1 to r8_17,
 * using empty text or unchecked as the default. It then puts a click listener on the floating
 * button, which belongs to the host activity. The listener writes the same seventeen keys, builds
 * a plain-text report through verificador and opens a share chooser. The ViewModel is fetched
 * separately in onActivityCreated.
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

public class leccion_8 extends Fragment {

    /**
     * Set in onActivityCreated, which runs after onCreateView has returned, so it is null while
     * the widgets are being restored.
     */
    private Leccion8ViewModel mViewModel;

    public static leccion_8 newInstance() {
        return new leccion_8();
    }

    /**
     * Turns a check box into one line of the shared report: its label after "(Verdadero) " when
     * checked, or after "(Falso) " when not. A checked box labeled X yields "(Verdadero) X".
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
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still gives the root its layout parameters.
        final View lecc8 = inflater.inflate(R.layout.leccion_8_fragment, container, false);

        // Seven blanks, stored under r8_1 to r8_7 in this declaration order. The shared message
        // places them in a different order.
        final EditText editTextTextPersonName84 = lecc8.findViewById(R.id.editTextTextPersonName84);
        final EditText editTextTextPersonName85 = lecc8.findViewById(R.id.editTextTextPersonName85);
        final EditText editTextTextPersonName86 = lecc8.findViewById(R.id.editTextTextPersonName86);
        final EditText editTextTextPersonName87 = lecc8.findViewById(R.id.editTextTextPersonName87);
        final EditText editTextTextPersonName88 = lecc8.findViewById(R.id.editTextTextPersonName88);
        final EditText editTextTextPersonName89 = lecc8.findViewById(R.id.editTextTextPersonName89);
        final EditText editTextTextPersonName90 = lecc8.findViewById(R.id.editTextTextPersonName90);

        // Five true/false statements, stored as booleans under r8_8 to r8_12.
        final CheckBox checkBox34 = lecc8.findViewById(R.id.checkBox34);
        final CheckBox checkBox35 = lecc8.findViewById(R.id.checkBox35);
        final CheckBox checkBox36 = lecc8.findViewById(R.id.checkBox36);
        final CheckBox checkBox37 = lecc8.findViewById(R.id.checkBox37);
        final CheckBox checkBox38 = lecc8.findViewById(R.id.checkBox38);

        // Five more blanks, stored under r8_13 to r8_17.
        final EditText editTextTextPersonName34 = lecc8.findViewById(R.id.editTextTextPersonName34);
        final EditText editTextTextPersonName35 = lecc8.findViewById(R.id.editTextTextPersonName35);
        final EditText editTextTextPersonName36 = lecc8.findViewById(R.id.editTextTextPersonName36);
        final EditText editTextTextPersonName37 = lecc8.findViewById(R.id.editTextTextPersonName37);
        final EditText editTextTextPersonName38 = lecc8.findViewById(R.id.editTextTextPersonName38);

        // The same "prefs" file also holds the lesson 9 answers, so every key here carries the r8_
        // prefix to avoid clashes. One editor is created here and reused by every click.
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Missing keys fall back to empty text and unchecked boxes, so a first visit shows a blank
        // questionnaire.
        editTextTextPersonName84.setText(sharedPreferences.getString("r8_1", ""));
        editTextTextPersonName85.setText(sharedPreferences.getString("r8_2", ""));
        editTextTextPersonName86.setText(sharedPreferences.getString("r8_3", ""));
        editTextTextPersonName87.setText(sharedPreferences.getString("r8_4", ""));
        editTextTextPersonName88.setText(sharedPreferences.getString("r8_5", ""));
        editTextTextPersonName89.setText(sharedPreferences.getString("r8_6", ""));
        editTextTextPersonName90.setText(sharedPreferences.getString("r8_7", ""));

        checkBox34.setChecked(sharedPreferences.getBoolean("r8_8", false));
        checkBox35.setChecked(sharedPreferences.getBoolean("r8_9", false));
        checkBox36.setChecked(sharedPreferences.getBoolean("r8_10", false));
        checkBox37.setChecked(sharedPreferences.getBoolean("r8_11", false));
        checkBox38.setChecked(sharedPreferences.getBoolean("r8_12", false));

        editTextTextPersonName34.setText(sharedPreferences.getString("r8_13", ""));
        editTextTextPersonName35.setText(sharedPreferences.getString("r8_14", ""));
        editTextTextPersonName36.setText(sharedPreferences.getString("r8_15", ""));
        editTextTextPersonName37.setText(sharedPreferences.getString("r8_16", ""));
        editTextTextPersonName38.setText(sharedPreferences.getString("r8_17", ""));

        // The button lives in the activity layout rather than this fragment's view, so it is
        // looked up through getActivity(). setOnClickListener replaces whatever listener another
        // lesson fragment installed on it, so a tap acts for the lesson whose view was created
        // last.
        FloatingActionButton compartir = getActivity().findViewById(R.id.fab);
        compartir.show();

        // Saves the answers and shares them as plain text
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answers are written back only in this handler, so edits are stored only when the
                // button is tapped. Each key pairs with the same widget as in the restore block
                // above.
                editor.putString("r8_1", editTextTextPersonName84.getText().toString());
                editor.putString("r8_2", editTextTextPersonName85.getText().toString());
                editor.putString("r8_3", editTextTextPersonName86.getText().toString());
                editor.putString("r8_4", editTextTextPersonName87.getText().toString());
                editor.putString("r8_5", editTextTextPersonName88.getText().toString());
                editor.putString("r8_6", editTextTextPersonName89.getText().toString());
                editor.putString("r8_7", editTextTextPersonName90.getText().toString());

                editor.putBoolean("r8_8", checkBox34.isChecked());
                editor.putBoolean("r8_9", checkBox35.isChecked());
                editor.putBoolean("r8_10", checkBox36.isChecked());
                editor.putBoolean("r8_11", checkBox37.isChecked());
                editor.putBoolean("r8_12", checkBox38.isChecked());

                editor.putString("r8_13", editTextTextPersonName34.getText().toString());
                editor.putString("r8_14", editTextTextPersonName35.getText().toString());
                editor.putString("r8_15", editTextTextPersonName36.getText().toString());
                editor.putString("r8_16", editTextTextPersonName37.getText().toString());
                editor.putString("r8_17", editTextTextPersonName38.getText().toString());


                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the chooser is not held up by file I/O.
                editor.apply();

                Intent enviar = new Intent(Intent.ACTION_SEND);
                // Each blank's text goes in parentheses between the fixed phrase resources L8_c4
                // to L8_c14, in the field order 89, 86, 88, 90, 84, 87, 85, 34, 38, 36, 37, 35; an
                // empty field appears as "()". Heading L8_c15 and then one verificador line per
                // box follow.
                String message = "Serie de estudios Hogar Feliz \n " +
                        "Respuestas a Cuestionario Lección 8 \n \n" +
                        "l. Complete las frases: \n" +
                        "a. El alcohol está ensangrentando nuestras (" + editTextTextPersonName89.getText().toString()+ ") " + getString(R.string.L8_c4) + " (" + editTextTextPersonName86.getText().toString() + ") " + getString(R.string.L8_c5) + " (" + editTextTextPersonName88.getText().toString() + ") " + getString(R.string.L8_c6) + " (" + editTextTextPersonName90.getText().toString()  + ") " + getString(R.string.L8_c7) + " (" + editTextTextPersonName84.getText().toString() + ") " + getString(R.string.L8_c8) + " (" + editTextTextPersonName87.getText().toString() + ") " + getString(R.string.L8_c9) + " (" + editTextTextPersonName85.getText().toString() + ") " + getString(R.string.L8_c10) + " (" + editTextTextPersonName34.getText().toString() + ") " + getString(R.string.L8_c11) + " (" + editTextTextPersonName38.getText().toString() + ") " + getString(R.string.L8_c12) + " (" + editTextTextPersonName36.getText().toString() + ") " + getString(R.string.L8_c13) + " (" + editTextTextPersonName37.getText().toString() + ") " + getString(R.string.L8_c14) + " (" + editTextTextPersonName35.getText().toString() + ") \n" +
                        getString(R.string.L8_c15) + "\n" +
                        verificador(checkBox34) + "\n" +
                        verificador(checkBox35) + "\n" +
                        verificador(checkBox36) + "\n" +
                        verificador(checkBox37) + "\n" +
                        verificador(checkBox38);

                enviar.setType("text/plain");
                enviar.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz Lección 8");
                enviar.putExtra(Intent.EXTRA_TEXT, message);
                // The chooser lets the user pick the receiving app each time. The subject extra is
                // read by apps that support one, such as mail clients.
                startActivity(Intent.createChooser(enviar, "Compartir Respuestas"));
            }
        });
        return lecc8;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so a recreated fragment
        // gets back the same instance.
        mViewModel = new ViewModelProvider(this).get(Leccion8ViewModel.class);
    }

}
