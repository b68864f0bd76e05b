/*
 * Shows the lesson 6 questionnaire with six text blanks and five true/false check boxes, and
 * persists them in the shared "prefs" file under keys r6_1 to r6_11. onCreateView restores each
 * widget from its key, then attaches a listener to the activity's floating action button. That
 * listener stores every widget again, builds a summary that fills the blanks into one sentence and
 * lists the boxes through verificador, and offers it through a share chooser. Restore and save
 * must use the same key for each widget.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class leccion_6 extends Fragment {

    private Leccion6ViewModel mViewModel;

    /**
     * Creates the fragment without arguments; its content is restored from preferences in
     * onCreateView.
     */
    public static leccion_6 newInstance() {
        return new leccion_6();
    }

    /**
     * Turns a box into one summary line: its label after "(Verdadero) " when checked or "(Falso) "
     * when not, e.g. "(Falso) X" for an unchecked box labelled "X".
     */
    public String verificador(CheckBox cb){
        String val;
        if(cb.isChecked()){
            val="(Verdadero) "+cb.getText().toString();
        }else{
            val="(Falso) "+cb.getText().toString();
        }
        return val;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.leccion_6_fragment, container, false);
        final EditText editText55 = view.findViewById(R.id.editTextTextPersonName55);
        final EditText editText56 = view.findViewById(R.id.editTextTextPersonName56);
        final EditText editText57 = view.findViewById(R.id.editTextTextPersonName57);
        final EditText editText58 = view.findViewById(R.id.editTextTextPersonName58);
        final EditText editText59 = view.findViewById(R.id.editTextTextPersonName59);
        final EditText editText60 = view.findViewById(R.id.editTextTextPersonName60);

        final CheckBox checkBox26 = view.findViewById(R.id.checkBox26);
        final CheckBox checkBox27 = view.findViewById(R.id.checkBox27);
        final CheckBox checkBox28 = view.findViewById(R.id.checkBox28);
        final CheckBox checkBox29 = view.findViewById(R.id.checkBox29);
        final CheckBox checkBox15 = view.findViewById(R.id.checkBox15);

        // Keys start with r6_ because the same "prefs" file holds the other lessons' answers. The
        // activity is dereferenced without a check, so the fragment must be attached when this
        // runs.
        SharedPreferences prfs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor=prfs.edit();

        // Absent keys yield "" or false, leaving the form empty the first time.
        editText55.setText(prfs.getString("r6_1",""));
        editText56.setText(prfs.getString("r6_2",""));
        editText57.setText(prfs.getString("r6_3",""));
        editText58.setText(prfs.getString("r6_4",""));
        editText59.setText(prfs.getString("r6_5",""));
        editText60.setText(prfs.getString("r6_6",""));
        checkBox26.setChecked(prfs.getBoolean("r6_7",false));
        checkBox27.setChecked(prfs.getBoolean("r6_8",false));
        checkBox28.setChecked(prfs.getBoolean("r6_9",false));
        checkBox29.setChecked(prfs.getBoolean("r6_10",false));
        checkBox15.setChecked(prfs.getBoolean("r6_11",false));

        // Because the button is the activity's and holds one listener, this replaces any listener
        // from a previously shown lesson, and later taps act on this fragment's widgets.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are written in the same key order they were read, so r6_1 to r6_6 are
                // text and r6_7 to r6_11 are booleans; changing a key's type here would break its
                // getString or getBoolean read.
                prefeditor.putString("r6_1",editText55.getText().toString());
                prefeditor.putString("r6_2",editText56.getText().toString());
                prefeditor.putString("r6_3",editText57.getText().toString());
                prefeditor.putString("r6_4",editText58.getText().toString());
                prefeditor.putString("r6_5",editText59.getText().toString());
                prefeditor.putString("r6_6",editText60.getText().toString());
                prefeditor.putBoolean("r6_7",checkBox26.isChecked());
                prefeditor.putBoolean("r6_8",checkBox27.isChecked());
                prefeditor.putBoolean("r6_9",checkBox28.isChecked());
                prefeditor.putBoolean("r6_10",checkBox29.isChecked());
                prefeditor.putBoolean("r6_11",checkBox15.isChecked());
                // apply() saves asynchronously before the share step, so answers persist whether
                // or not anything is shared.
                prefeditor.apply();

                String message = "Serie de estudios Hogar Feliz \n Respuestas a Cuestionario Lección 6 \n \n";
                message += "l. Complete las frases: \n";
                // This line ends with a space and no newline; the next line continues the same
                // sentence with the last three blanks.
                message += "a. Instruye al (" + editText55.getText().toString() + ") " + getString(R.string.L6_c4) + " (" + editText56.getText().toString() + ") " + getString(R.string.L6_c5) + " (" + editText57.getText().toString() + ") " + getString(R.string.L6_c6) + " ";
                message += "(" + editText58.getText().toString() + ") " + getString(R.string.L6_c7)+ " (" + editText59.getText().toString() + ") " + getString(R.string.L6_c8) + " ("+editText60.getText().toString() + ") " + getString(R.string.L6_c9) + "\n";
                message += verificador(checkBox26) + "\n";
                message += verificador(checkBox27) + "\n";
                message += verificador(checkBox28) + "\n";
                message += verificador(checkBox29) + "\n";
                // The last box line gets no trailing newline, so the message ends without a blank
                // line.
                message += verificador(checkBox15);


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz Lección 6");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                // The chooser lets the user pick any app able to receive plain text; the subject
                // extra is used by apps that support one.
                startActivity(Intent.createChooser(shareIntent, "Compartir Respuestas"));
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the provider returns one instance while
        // the fragment exists.
        mViewModel = new ViewModelProvider(this).get(Leccion6ViewModel.class);
    }

}
