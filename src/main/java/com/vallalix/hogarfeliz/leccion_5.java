/*
 * Shows the lesson 5 questionnaire and saves and shares its answers. onCreateView inflates the
 * layout, fills twelve inputs from the shared "prefs" file, then turns the activity's floating
 * action button into a save-and-share action. On each tap the listener writes every field back
 * under the same r5_ keys and sends a plain-text summary through a share chooser, using
 * verificador for the check boxes. The key-to-widget pairing in the restore block and in the
 * listener must match, or answers reload into the wrong fields.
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

public class leccion_5 extends Fragment {

    private Leccion5ViewModel mViewModel;

    /**
     * Builds the fragment with no arguments bundle; everything it shows comes from shared
     * preferences.
     */
    public static leccion_5 newInstance() {
        return new leccion_5();
    }

    /**
     * Prefixes the box's label with its state, so a checked box labelled "X" gives "(Verdadero) X"
     * and an unchecked one "(Falso) X"; it reads only the widget passed in.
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
        View view=inflater.inflate(R.layout.leccion_5_fragment, container, false);
        final EditText editText48 = view.findViewById(R.id.editTextTextPersonName48);
        final EditText editText49 = view.findViewById(R.id.editTextTextPersonName49);
        final EditText editText50 = view.findViewById(R.id.editTextTextPersonName50);
        final EditText editText51 = view.findViewById(R.id.editTextTextPersonName51);
        final EditText editText52 = view.findViewById(R.id.editTextTextPersonName52);

        final CheckBox checkBox11 = view.findViewById(R.id.checkBox11);
        final CheckBox checkBox12 = view.findViewById(R.id.checkBox12);
        final CheckBox checkBox13 = view.findViewById(R.id.checkBox13);
        final CheckBox checkBox14 = view.findViewById(R.id.checkBox14);

        final EditText editText53 = view.findViewById(R.id.editTextTextPersonName53);
        final EditText editText54 = view.findViewById(R.id.editTextTextPersonName54);
        final EditText editText27 = view.findViewById(R.id.editTextTextPersonName27);

        // The other lesson fragments open the same "prefs" file, so the r5_ prefix on every key is
        // what keeps these answers apart from theirs. getActivity() is dereferenced directly, so
        // the fragment must be attached while its view is built.
        SharedPreferences prfs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // One editor is made per created view and reused by every tap; each tap overwrites the
        // full key set before applying.
        final SharedPreferences.Editor prefeditor=prfs.edit();

        // Missing keys fall back to an empty string or false, so a first visit shows a blank form.
        editText48.setText(prfs.getString("r5_1",""));
        editText49.setText(prfs.getString("r5_2",""));
        editText50.setText(prfs.getString("r5_3",""));
        editText51.setText(prfs.getString("r5_4",""));
        editText52.setText(prfs.getString("r5_5",""));
        checkBox11.setChecked(prfs.getBoolean("r5_6",false));
        checkBox12.setChecked(prfs.getBoolean("r5_7",false));
        checkBox13.setChecked(prfs.getBoolean("r5_8",false));
        checkBox14.setChecked(prfs.getBoolean("r5_9",false));
        editText53.setText(prfs.getString("r5_10",""));
        editText54.setText(prfs.getString("r5_11",""));
        editText27.setText(prfs.getString("r5_12",""));

        // The button belongs to the activity, not this layout, and a view keeps a single click
        // listener, so setting it here replaces the one an earlier lesson installed.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefeditor.putString("r5_1",editText48.getText().toString());
                prefeditor.putString("r5_2",editText49.getText().toString());
                prefeditor.putString("r5_3",editText50.getText().toString());
                prefeditor.putString("r5_4",editText51.getText().toString());
                prefeditor.putString("r5_5",editText52.getText().toString());
                prefeditor.putBoolean("r5_6",checkBox11.isChecked());
                prefeditor.putBoolean("r5_7",checkBox12.isChecked());
                prefeditor.putBoolean("r5_8",checkBox13.isChecked());
                prefeditor.putBoolean("r5_9",checkBox14.isChecked());
                prefeditor.putString("r5_10",editText53.getText().toString());
                prefeditor.putString("r5_11",editText54.getText().toString());
                prefeditor.putString("r5_12",editText27.getText().toString());
                // apply() updates the in-memory values at once and writes to disk in the
                // background, so the answers stay saved even if the share chooser is dismissed.
                prefeditor.apply();

                String message = "Serie de estudios Hogar Feliz. \n Respuestas a Cuestionario Lección 5 \n \n";
                message += "l. Complete las frases:\n";
                // Each answer is wrapped in parentheses between fixed resource strings and is read
                // again from the widgets, not from the stored values.
                message += "a. El propósito supremo del matrimonio es la (" + editText48.getText().toString() + ") " + getString(R.string.L5_c4) + " (" + editText49.getText().toString() + ") " + getString(R.string.L5_c5)+ " (" + editText50.getText().toString() + ") \n";
                // In this sentence the text of editText54 comes before that of editText53, so the
                // printed order differs from the key order r5_10, r5_11.
                message += getString(R.string.L5_c6) + " (" + editText51.getText().toString() + ") " + getString(R.string.L5_c7) + " (" + editText52.getText().toString() + ") " + getString(R.string.L5_c8)+ " (" + editText54.getText().toString() + ") (" + editText53.getText().toString() + ") " + getString(R.string.L5_c9)+" ("+editText27.getText().toString()+") \n";
                message += getString(R.string.L5_c10)+"\n";
                message += verificador(checkBox11) + "\n";
                message += verificador(checkBox12) + "\n";
                message += verificador(checkBox13) + "\n";
                message += verificador(checkBox14);


                // A text/plain ACTION_SEND reaches any app that accepts plain text; createChooser
                // makes the picker appear on every tap.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz. Lección 5");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "Compartir Respuestas"));
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A provider built on this fragment scopes the view model to it, returning the same
        // instance for the fragment's life, including across configuration changes.
        mViewModel = new ViewModelProvider(this).get(Leccion5ViewModel.class);
    }

}
