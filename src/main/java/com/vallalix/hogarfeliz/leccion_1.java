/*
 * Shows a questionnaire of four checkboxes and seven text blanks, filled from the activity's
 * "prefs" SharedPreferences when the view is built. It then takes over the activity's shared
 * floating action button. On click, the button's listener saves every current answer back under
 * the same r1_ keys and builds one plain-text message. That message puts the blanks in parentheses
 * between sentence pieces from string resources and labels each checkbox through verificador. It
 * then opens a share chooser. Loading and saving must use matching keys, or saved answers will not
 * come back on the next visit.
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

public class leccion_1 extends Fragment {

    private Leccion1ViewModel mViewModel;


    public static leccion_1 newInstance() {
        return new leccion_1();
    }



    /**
     * Prefixes the box's own label with its state. A box labelled "X" gives "(Verdadero) X" when
     * checked and "(Falso) X" when not. Both branches overwrite the empty starting value, so the
     * result is never empty.
     */
    public String verificador(CheckBox y_n){

        String value="";

        if(y_n.isChecked()){
            value="(Verdadero) " + y_n.getText().toString();
        }
        else{
            value="(Falso) " + y_n.getText().toString();
        }
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.leccion_1_fragment, container, false);

        // The same "prefs" file is shared with other lessons; the r1_ prefix keeps these keys
        // apart from, for example, the r10_ keys used by leccion_10.
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // One editor is created per view and captured by the click listener, so each click stages
        // its puts on it and commits them with apply.
        final SharedPreferences.Editor prefeditor = prefs.edit();
        final EditText r1_5= rootView.findViewById(R.id.editTextTextPersonName8);
        final EditText r1_6= rootView.findViewById(R.id.editTextTextPersonName9);
        final EditText r1_7= rootView.findViewById(R.id.editTextTextPersonName10);
        final EditText r1_8= rootView.findViewById(R.id.editTextTextPersonName11);
        final EditText r1_9= rootView.findViewById(R.id.editTextTextPersonName12);
        final EditText r1_10= rootView.findViewById(R.id.editTextTextPersonName13);
        final EditText r1_11= rootView.findViewById(R.id.editTextTextPersonName14);
        final CheckBox r1_1= rootView.findViewById(R.id.checkBox);
        final CheckBox r1_2 = rootView.findViewById(R.id.checkBox2);
        final CheckBox r1_3 = rootView.findViewById(R.id.checkBox3);
        final CheckBox r1_4 = rootView.findViewById(R.id.checkBox4);

        // Missing keys fall back to unchecked and empty text, so the first visit shows a blank
        // form.
        r1_1.setChecked(prefs.getBoolean("r1_1",false));
        r1_2.setChecked(prefs.getBoolean("r1_2",false));
        r1_3.setChecked(prefs.getBoolean("r1_3",false));
        r1_4.setChecked(prefs.getBoolean("r1_4",false));
        r1_5.setText(prefs.getString("r1_5",""));
        r1_6.setText(prefs.getString("r1_6",""));
        r1_7.setText(prefs.getString("r1_7",""));
        r1_8.setText(prefs.getString("r1_8",""));
        r1_9.setText(prefs.getString("r1_9",""));
        r1_10.setText(prefs.getString("r1_10",""));
        r1_11.setText(prefs.getString("r1_11",""));


        // The button belongs to the activity layout, not this fragment. The brief screen hides it,
        // so show is needed. Setting a new listener replaces the one left by whichever screen came
        // before.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                prefeditor.putString("r1_1", r1_1.getText().toString()+":"+r1_1.isChecked());
                prefeditor.putBoolean("r1_1", r1_1.isChecked());
                prefeditor.putBoolean("r1_2",r1_2.isChecked());
                prefeditor.putBoolean("r1_3",r1_3.isChecked());
                prefeditor.putBoolean("r1_4",r1_4.isChecked());
                prefeditor.putString("r1_5", r1_5.getText().toString());
                prefeditor.putString("r1_6",r1_6.getText().toString());
                prefeditor.putString("r1_7",r1_7.getText().toString());
                prefeditor.putString("r1_8",r1_8.getText().toString());
                prefeditor.putString("r1_9",r1_9.getText().toString());
                prefeditor.putString("r1_10",r1_10.getText().toString());
                prefeditor.putString("r1_11",r1_11.getText().toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the UI thread is not blocked. A fragment recreated right after
                // still reads the new values.
                prefeditor.apply();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Blanks and resource fragments alternate in field order 5, 6, c5, 7, c6, 8, 9,
                // c7, 10, c8, 11, c9. For example, r1_5 = "a" and r1_6 = "b" give "...combinación
                // de (a) (b) " followed by L1_c5. An empty field appears as "()".
                String prf1="l. Complete las siguientes frases: \n\n"+
                        "A . El casamiento es un paso suficientemente serio, como para justificar los mejores preparativos en la combinación de " +
                        "("+r1_5.getText().toString()+
                        ") ("+r1_6.getText().toString()+") "+getString(R.string.L1_c5)+" ("+r1_7.getText().toString()+") "+getString(R.string.L1_c6)+" ("+r1_8.getText().toString() +
                        ") ("+r1_9.getText().toString()+") "+getString(R.string.L1_c7)+" ("+r1_10.getText().toString()+") "+getString(R.string.L1_c8)+" ("+
                        r1_11.getText().toString()+") "+getString(R.string.L1_c9) ;
                // The four checkbox lines follow the sentence in box order 1 to 4, one per line.
                String prf1_1=verificador(r1_1),prf1_2=verificador(r1_2),prf1_3=verificador(r1_3),prf1_4=verificador(r1_4);
                String submission="Serie de estudios Hogar Feliz " + "\n" +" Respuestas a Cuestionario Lección 1 " + "\n" + prf1 + "\n" +
                        prf1_1 + "\n" + prf1_2 + "\n" + prf1_3 + "\n" + prf1_4;
                // The text/plain type limits the chooser to apps that accept text; the subject is
                // read by apps such as mail clients.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz. Lección 1");
                shareIntent.putExtra(Intent.EXTRA_TEXT, submission);
                // createChooser shows the app picker on every click instead of reusing a default
                // app.
                startActivity(Intent.createChooser(shareIntent, "Compartir Respuestas"));
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so the ViewModel survives configuration changes
        // but is cleared when the fragment is destroyed.
        mViewModel = new ViewModelProvider(this).get(Leccion1ViewModel.class);
    }

}
