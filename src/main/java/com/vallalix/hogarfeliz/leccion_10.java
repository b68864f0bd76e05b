/*
 * Shows a questionnaire with sixteen text blanks and three checkboxes. Saved values are loaded
 * from the activity's "prefs" SharedPreferences under r10_ keys when the view is built. The
 * activity's shared floating action button is shown and given a listener, which works on views and
 * one editor captured in onCreateView. On click, the listener stores every answer with apply and
 * builds a long fill-in sentence that alternates blanks in parentheses with L10_ string resources.
 * That sentence is split into two strings, followed by one verificador line per checkbox. The text
 * then goes out through an ACTION_SEND chooser. Field names follow r10_1 to r10_19, but number 19
 * is a text blank that comes after the checkboxes in the view lookups and after blank 15 in the
 * text.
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

public class leccion_10 extends Fragment {

    private Leccion10ViewModel mViewModel;

    public static leccion_10 newInstance() {
        return new leccion_10();
    }



    /**
     * Returns the checkbox label prefixed with "(Verdadero) " when checked and "(Falso) " when
     * not. A box labelled "Y" that is unchecked gives "(Falso) Y".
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

        // attachToRoot is false; the fragment manager adds the view to the container later.
        View rootView = inflater.inflate(R.layout.leccion_10_fragment, container, false);

        // Fields r10_1 to r10_15 are the blanks of one sentence, in the order they appear in the
        // shared text.
        final EditText r10_1= rootView.findViewById(R.id.editTextTextPersonName96);
        final EditText r10_2= rootView.findViewById(R.id.editTextTextPersonName97);
        final EditText r10_3= rootView.findViewById(R.id.editTextTextPersonName98);
        final EditText r10_4= rootView.findViewById(R.id.editTextTextPersonName99);
        final EditText r10_5= rootView.findViewById(R.id.editTextTextPersonName100);
        final EditText r10_6= rootView.findViewById(R.id.editTextTextPersonName101);
        final EditText r10_7= rootView.findViewById(R.id.editTextTextPersonName102);
        final EditText r10_8= rootView.findViewById(R.id.editTextTextPersonName103);
        final EditText r10_9= rootView.findViewById(R.id.editTextTextPersonName104);
        final EditText r10_10= rootView.findViewById(R.id.editTextTextPersonName105);
        final EditText r10_11= rootView.findViewById(R.id.editTextTextPersonName106);
        final EditText r10_12= rootView.findViewById(R.id.editTextTextPersonName107);
        final EditText r10_13= rootView.findViewById(R.id.editTextTextPersonName108);
        final EditText r10_14= rootView.findViewById(R.id.editTextTextPersonName109);

        final EditText r10_15= rootView.findViewById(R.id.editTextTextPersonName110);
        // Numbers 16 to 18 are checkboxes, saved as booleans; every other r10_ key holds a string.
        final CheckBox r10_16= rootView.findViewById(R.id.checkBox52);
        final CheckBox r10_17 = rootView.findViewById(R.id.checkBox53);
        final CheckBox r10_18 = rootView.findViewById(R.id.checkBox54);
        // This blank is numbered 19 yet fills the slot between blank 15 and the closing fragment
        // L10_c19, so its position in the message does not follow its number.
        final EditText r10_19= rootView.findViewById(R.id.editTextTextPersonName42);


        // This is the same preferences file other lessons use, and the r10_ prefix keeps their
        // keys apart. The editor is made once here and reused by every click.
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefeditor = prefs.edit();
        // Absent keys default to "" and false, so a first visit shows an empty form.
        r10_1.setText(prefs.getString("r10_1",""));
        r10_2.setText(prefs.getString("r10_2",""));
        r10_3.setText(prefs.getString("r10_3",""));
        r10_4.setText(prefs.getString("r10_4",""));
        r10_5.setText(prefs.getString("r10_5",""));
        r10_6.setText(prefs.getString("r10_6",""));
        r10_7.setText(prefs.getString("r10_7",""));
        r10_8.setText(prefs.getString("r10_8",""));
        r10_9.setText(prefs.getString("r10_9",""));
        r10_10.setText(prefs.getString("r10_10",""));
        r10_11.setText(prefs.getString("r10_11",""));
        r10_12.setText(prefs.getString("r10_12",""));
        r10_13.setText(prefs.getString("r10_13",""));
        r10_14.setText(prefs.getString("r10_14",""));
        r10_15.setText(prefs.getString("r10_15",""));

        r10_16.setChecked(prefs.getBoolean("r10_16",false));
        r10_17.setChecked(prefs.getBoolean("r10_17",false));
        r10_18.setChecked(prefs.getBoolean("r10_18",false));
        r10_19.setText(prefs.getString("r10_19",""));


        // The button lives in the activity and is hidden by the brief screen, so show is needed.
        // The new listener replaces any listener set earlier by another screen.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.show();
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The keys and types here mirror the loading block above. A key or type changed in
                // only one place would stop that answer from being restored.
                prefeditor.putString("r10_1",r10_1.getText().toString());
                prefeditor.putString("r10_2",r10_2.getText().toString());
                prefeditor.putString("r10_3",r10_3.getText().toString());
                prefeditor.putString("r10_4",r10_4.getText().toString());
                prefeditor.putString("r10_5",r10_5.getText().toString());
                prefeditor.putString("r10_6",r10_6.getText().toString());
                prefeditor.putString("r10_7",r10_7.getText().toString());
                prefeditor.putString("r10_8",r10_8.getText().toString());
                prefeditor.putString("r10_9",r10_9.getText().toString());
                prefeditor.putString("r10_10",r10_10.getText().toString());
                prefeditor.putString("r10_11",r10_11.getText().toString());
                prefeditor.putString("r10_12",r10_12.getText().toString());
                prefeditor.putString("r10_13",r10_13.getText().toString());
                prefeditor.putString("r10_14",r10_14.getText().toString());
                prefeditor.putString("r10_15",r10_15.getText().toString());

                prefeditor.putBoolean("r10_16", r10_16.isChecked());
                prefeditor.putBoolean("r10_17", r10_17.isChecked());
                prefeditor.putBoolean("r10_18", r10_18.isChecked());
                prefeditor.putString("r10_19",r10_19.getText().toString());
                // apply commits all nineteen staged values together; the disk write runs in the
                // background while the in-memory values update at once.
                prefeditor.apply();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Blanks 1 to 12 alternate with resource fragments L10_c4 to L10_c14, each blank
                // wrapped as " (text) ". For example, r10_1 = "a" gives "...de nuestro (a) "
                // followed by L10_c4. The string ends with a space after blank 12.
                String prf1="a. Cada vez que observamos la maldad de nuestro " +
                        "("+r10_1.getText().toString()+") "+getString(R.string.L10_c4)+" ("+r10_2.getText().toString()+") "+getString(R.string.L10_c5)+
                        " ("+r10_3.getText().toString()+") "+getString(R.string.L10_c6)+" ("+r10_4.getText().toString()+") "+getString(R.string.L10_c7)+
                        " ("+r10_5.getText().toString()+") "+getString(R.string.L10_c8)+" ("+r10_6.getText().toString()+") "+getString(R.string.L10_c9)+
                        " ("+r10_7.getText().toString()+") "+getString(R.string.L10_c10)+" ("+r10_8.getText().toString()+") "+getString(R.string.L10_c11)+
                        " ("+r10_9.getText().toString()+") "+getString(R.string.L10_c12)+" ("+r10_10.getText().toString()+") "+getString(R.string.L10_c13)+
                        " ("+r10_11.getText().toString()+") "+getString(R.string.L10_c14)+" ("+r10_12.getText().toString()+") ";
                // This continues the same sentence with L10_c15 to L10_c18 around blanks 13, 14,
                // 15 and 19, closed by L10_c19. Joined with a newline, it starts on a new line of
                // the message.
                String prf1_2=getString(R.string.L10_c15)+" ("+r10_13.getText().toString()+") "+getString(R.string.L10_c16)+
                        " ("+r10_14.getText().toString()+") "+getString(R.string.L10_c17)+" ("+r10_15.getText().toString()+") "+getString(R.string.L10_c18)+" ("
                        +r10_19.getText().toString()+") "+getString(R.string.L10_c19);
                // The checkbox lines come in box order 16, 17, 18, one line each after the
                // sentence.
                String prf1_3=verificador(r10_16),prf1_4=verificador(r10_17),prf1_5=verificador(r10_18);
                // The message is the header, the "1.Complete las frases:" prompt after a blank
                // line, the two sentence halves, then the three checkbox lines.
                String submission="Serie de estudios Hogar Feliz " + "\n" +" Respuestas a Cuestionario Lección 10 " + "\n \n1.Complete las frases:\n" +
                        prf1 + "\n" +
                        prf1_2 + "\n" + prf1_3 + "\n" + prf1_4 + "\n" + prf1_5;
                // The text/plain type restricts the chooser to text-sharing apps; the subject is
                // read by apps that support one, such as mail clients.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hogar Feliz. Lección 10");
                shareIntent.putExtra(Intent.EXTRA_TEXT, submission);
                // createChooser shows the picker on every click rather than sending to a
                // remembered default app.
                startActivity(Intent.createChooser(shareIntent, "Compartir Respuestas"));
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so the ViewModel lasts across configuration
        // changes and is cleared with the fragment.
        mViewModel = new ViewModelProvider(this).get(Leccion10ViewModel.class);
    }

}
