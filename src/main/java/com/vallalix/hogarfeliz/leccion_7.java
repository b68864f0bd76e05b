/*
 * Shows the lesson 7 questionnaire of ten text blanks and five true/false check boxes, storing
 * them in the shared "prefs" file under keys r7_1 to r7_15. onCreateView restores each widget,
 * then gives the activity's floating action button a listener that saves all fields, builds a
 * plain-text summary and opens a share chooser. Keys follow the order the widgets are looked up,
 * which interleaves text and check boxes, while the summary follows the sentence and list order
 * instead, so the two orders differ.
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

public class leccion_7 extends Fragment {
    private Leccion7ViewModel mViewModel;

    /**
     * Returns a fresh fragment with no arguments; state is kept in preferences, not in a bundle.
     */
    public static leccion_7 newInstance() {
        return new leccion_7();
    }

    /**
     * Builds one true/false line: label text after "(Verdadero) " if checked, else after "(Falso)
     * "; for a checked box labelled "X" the result is "(Verdadero) X".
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
        View view = inflater.inflate(R.layout.leccion_7_fragment, container, false);
        final EditText editText70 = view.findViewById(R.id.editTextTextPersonName70);
        final EditText editText71 = view.findViewById(R.id.editTextTextPersonName71);
        final CheckBox checkBox30 = view.findViewById(R.id.checkBox30);
        final CheckBox checkBox31 = view.findViewById(R.id.checkBox31);
        final CheckBox checkBox32 = view.findViewById(R.id.checkBox32);
        final CheckBox checkBox33 = view.findViewById(R.id.checkBox33);

        final EditText editText72 = view.findViewById(R.id.editTextTextPersonName72);
        final EditText editText73 = view.findViewById(R.id.editTextTextPersonName73);
        final EditText editText74 = view.findViewById(R.id.editTextTextPersonName74);
        final EditText editText75 = view.findViewById(R.id.editTextTextPersonName75);
        final EditText editText76 = view.findViewById(R.id.editTextTextPersonName76);
        final EditText editText77 = view.findViewById(R.id.editTextTextPersonName77);
        final EditText editText78 = view.findViewById(R.id.editTextTextPersonName78);
        final EditText editText79 = view.findViewById(R.id.editTextTextPersonName79);

        final CheckBox checkBox16 = view.findViewById(R.id.checkBox16);

        // The r7_ prefix separates these entries from the other lessons in the same "prefs" file.
        // getActivity() is used unchecked, so this needs the fragment attached.
        SharedPreferences prfs=getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor=prfs.edit();

        // Key types alternate here: r7_3 to r7_6 and r7_15 are booleans, the rest strings, and
        // each must be read with the same type it is written with below.
        editText70.setText(prfs.getString("r7_1",""));
        editText71.setText(prfs.getString("r7_2",""));
        checkBox30.setChecked(prfs.getBoolean("r7_3",false));
        checkBox31.setChecked(prfs.getBoolean("r7_4",false));
        checkBox32.setChecked(prfs.getBoolean("r7_5",false));
        checkBox33.setChecked(prfs.getBoolean("r7_6",false));
        editText72.setText(prfs.getString("r7_7",""));
        editText73.setText(prfs.getString("r7_8",""));
        editText74.setText(prfs.getString("r7_9",""));
        editText75.setText(prfs.getString("r7_10",""));
        editText76.setText(prfs.getString("r7_11",""));
        editText77.setText(prfs.getString("r7_12",""));
        editText78.setText(prfs.getString("r7_13",""));
        editText79.setText(prfs.getString("r7_14",""));
        checkBox16.setChecked(prfs.getBoolean("r7_15",false));

        // The button is part of the activity and keeps only one click listener, so this listener
        // takes over from any set by another lesson.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefeditor.putString("r7_1",editText70.getText().toString());
                prefeditor.putString("r7_2",editText71.getText().toString());
                prefeditor.putBoolean("r7_3",checkBox30.isChecked());
                prefeditor.putBoolean("r7_4",checkBox31.isChecked());
                prefeditor.putBoolean("r7_5",checkBox32.isChecked());
                prefeditor.putBoolean("r7_6",checkBox33.isChecked());
                prefeditor.putString("r7_7",editText72.getText().toString());
                prefeditor.putString("r7_8",editText73.getText().toString());
                prefeditor.putString("r7_9",editText74.getText().toString());
                prefeditor.putString("r7_10",editText75.getText().toString());
                prefeditor.putString("r7_11",editText76.getText().toString());
                prefeditor.putString("r7_12",editText77.getText().toString());
                prefeditor.putString("r7_13",editText78.getText().toString());
                prefeditor.putString("r7_14",editText79.getText().toString());
                prefeditor.putBoolean("r7_15",checkBox16.isChecked());
                // apply() records the answers immediately in memory and on disk in the background,
                // before the share step runs.
                prefeditor.apply();

                String message = "Serie de estudios Hogar Feliz \n Respuestas a Cuestionario Lección 7 \n \n";
                message += "1. Complete las frases:\n";
                // Blanks are placed in sentence order, which after editText76 runs editText79,
                // editText78, then editText77, the reverse of their key order r7_12 to r7_14;
                // editText74 and editText75 sit side by side with no text between them.
                message += "a. El éxito de los padres no consiste tanto en (" + editText70.getText().toString() + ") " + getString(R.string.L7_c4) + " (" + editText71.getText().toString() + ") " + getString(R.string.L7_c5)+ " (" + editText72.getText().toString() + ") " + getString(R.string.L7_c6)+ " (" + editText73.getText().toString() + ") " + getString(R.string.L7_c7)+ " (" + editText74.getText().toString() + ") (" + editText75.getText().toString() + ") " + getString(R.string.L7_c8)+ " (" + editText76.getText().toString() + ") " + getString(R.string.L7_c9)+ " (" + editText79.getText().toString() + ") " + getString(R.string.L7_c10)+ " (" + editText78.getText().toString() + ") " + getString(R.string.L7_c11)+ " (" + editText77.getText().toString() + ") " + getString(R.string.L7_c12)+ "\n";
                // checkBox16, stored last as r7_15, is listed first; the others follow in their
                // own order, and the final line has no trailing newline.
                message += verificador(checkBox16)+ "\n";
                message += verificador(checkBox30)+ "\n";
                message += verificador(checkBox31)+ "\n";
                message += verificador(checkBox32)+ "\n";
                message += verificador(checkBox33);


                // Plain-text ACTION_SEND lets any app that accepts text take the message, and
                // createChooser shows the picker on each tap.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz Lección 7");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "Compartir Respuestas"));
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A provider on this fragment returns the view model bound to it, keeping one instance for
        // the fragment's lifetime.
        mViewModel = new ViewModelProvider(this).get(Leccion7ViewModel.class);
    }

}
