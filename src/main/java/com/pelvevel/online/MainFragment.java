/*
 * Runs an order form where the user picks an academic level, a type of paper and a deadline from
 * three spinners, and types a page count. The shown price and word count follow each change. Every
 * listener writes its choice into the shared FormData and calls checkPriceP. checkPriceP reads a
 * base price from the PriceModel list for the level, at an index built from numberPriceType and
 * the deadline position, then multiplies it by the pages. The academic level decides which type
 * and deadline lists the other two spinners hold, so changing it refills both adapters and stores
 * again the type and deadline now shown. Proceed, wired in onActivityCreated, hands the filled
 * FormData to a WebVFragment; if any value is still unset, it instead shows a hint beside each
 * spinner at its first position.
 */
package com.pelvevel.online;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends Fragment {

    TextView textWords, textPages, textPrice;
    Spinner spinnerAcademicP, spinnerTypeP, spinnerDeadlineP;
    LinearLayout academic_ll_p, type_ll_p, deadline_ll_p;
    /**
     * The type and deadline lists the spinners now show; the academic listener swaps them, and the
     * type, deadline and restore steps index into them by spinner position.
     */
    String[] deadlineString, typeString;
    ArrayAdapter<String> spinnerArrayAdapterType, spinnerArrayAdapterDeadline;
    EditText editPages;
    Button buttonProceed;
    /**
     * Collects the four form values; every listener writes here, and Proceed passes this same
     * object on.
     */
    FormData fd = new FormData();
    PriceModel priceModel = new PriceModel();
    /**
     * Price list for the current academic level, set by each call to checkPriceP.
     */
    List<String> prices_p;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The button is found through the activity's view tree. This runs after onCreateView, so
        // editPages and the spinners used in the click handler are already assigned.
        buttonProceed = getActivity().findViewById(R.id.button_proceed);
        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four values must be set. Pages is set in onCreateView, while the other three
                // are set only once their spinners report a selection.
                if (fd.getAcademicLevelP() != null && fd.getDeadlineP() != null && fd.getTypeOfPaperP() != null && fd.getPagesP() != null) {
                    // The field can be empty, because the watcher leaves it empty after a
                    // deletion; it is then reset to one page and the price recomputed before
                    // leaving.
                    if (!editPages.getText().toString().equals("")) {
                        fd.setPagesP(editPages.getText().toString());
                    } else {
                        editPages.setText("1");
                        // Keeps the cursor after the last digit.
                        editPages.setSelection(editPages.getText().length());
                        fd.setPagesP(editPages.getText().toString());
                        checkPriceP();
                    }
                    WebVFragment webVFragment = new WebVFragment();
                    Bundle bundle = new Bundle();
                    // The whole form travels to the web view fragment as a serializable argument
                    // under KEY_FORM_DATA.
                    bundle.putSerializable(MainActivity.KEY_FORM_DATA, fd);
                    webVFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.maincontainerP, webVFragment, MainActivity.FRAGMENT_WEBVIEW);
                    // Lets Back return to this form.
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    // Each spinner at its first position gets its own toast.
                    if (spinnerAcademicP.getSelectedItemPosition() <= 0) {
                        int[] coordinates = new int[2];
                        academic_ll_p.getLocationOnScreen(coordinates);
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Select academic level", Toast.LENGTH_SHORT);
                        // With TOP|LEFT gravity the offsets count from the top-left corner: x is 5
                        // px past the spinner's right edge within its parent, y is 45 px above the
                        // row's top on screen.
                        toast.setGravity(Gravity.TOP | Gravity.LEFT, spinnerAcademicP.getRight() + 5, coordinates[1] - 45);
                        toast.show();
                    }
                    if (spinnerTypeP.getSelectedItemPosition() <= 0) {
                        int[] coordinates = new int[2];
                        type_ll_p.getLocationOnScreen(coordinates);
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Select type of paper", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.LEFT, spinnerTypeP.getRight() + 5, coordinates[1] - 45);
                        toast.show();
                    }
                    if (spinnerDeadlineP.getSelectedItemPosition() <= 0) {
                        int[] coordinates = new int[2];
                        deadline_ll_p.getLocationOnScreen(coordinates);
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Select deadlineP", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.LEFT, spinnerDeadlineP.getRight() + 5, coordinates[1] - 45);
                        toast.show();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.fragment_main_p2, null);

        textWords = v.findViewById(R.id.textview_words_p);
        textPages = v.findViewById(R.id.textview_pages_p);

        editPages = v.findViewById(R.id.edittext_pages_p);
        // Numeric input, so the watcher below parses the field as an integer.
        editPages.setInputType(InputType.TYPE_CLASS_NUMBER);
        editPages.setText("1");
        editPages.setSelection(editPages.getText().length());

        // Stores the starting page so Proceed's pages check passes even if the field is never
        // edited.
        fd.setPagesP(editPages.getText().toString());

        // 275 words per page, so one page shows 275.
        textWords.setText("Word count " + 275);

        editPages.addTextChangedListener(new TextWatcher() {

            // Set by beforeTextChanged when an edit removes more characters than it adds, so
            // afterTextChanged can tell a deletion from other changes that empty the field.
            boolean isBackSpaceClicked = false;


            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 1) {
                    // A leading zero is dropped, so "05" becomes "5"; the replace runs this
                    // watcher again on the new text before control returns here.
                    if (s.toString().charAt(0) == '0') {
                        s.replace(0, 1, "");
                        // the nested callback has already handled the now empty field
                        if (s.length() == 0) {
                            return;
                        }
                    }
                    // For example, 3 pages shows a word count of 825.
                    int count = Integer.parseInt(s.toString());
                    textWords.setText("Word count " + (count * 275));
                    fd.setPagesP(s.toString());
                    checkPriceP();
                    isBackSpaceClicked = false;
                } else if (!isBackSpaceClicked) {
                    editPages.setText("1");
                    fd.setPagesP(s.toString());
                    checkPriceP();
                } else {
                    s.clear();
                    isBackSpaceClicked = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting one character gives count 1 and after 0; typing one gives count 0 and
                // after 1.
                if (after < count) {
                    isBackSpaceClicked = true;
                } else {
                    isBackSpaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        textPrice = v.findViewById(R.id.textview_price_p);


        academic_ll_p = v.findViewById(R.id.academic_ll_p);
        type_ll_p = v.findViewById(R.id.type_paper_ll_p);
        deadline_ll_p = v.findViewById(R.id.deadline_ll_p);

        spinnerAcademicP = v.findViewById(R.id.spinner_academic_p);
        // Positions 0 and 1 use the short type and deadline lists, and positions 2 to 4 the long
        // ones.
        String[] academicString = new String[]{"High School", "College", "University", "Masters", "PhD"};

        // Copied into an ArrayList because Arrays.asList is fixed size; the type and deadline
        // adapters built this way are later cleared and refilled, which a fixed-size list rejects
        // with UnsupportedOperationException.
        List<String> academicList = new ArrayList<String>(Arrays.asList(academicString));
        ArrayAdapter<String> spinnerArrayAdapterAcademic = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_p, academicList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View tv = super.getDropDownView(position, convertView, parent);
                // Each drop-down row gets 10 px of top padding.
                tv.setPadding(0, 10, 0, 0);
                return tv;
            }
        };
        spinnerArrayAdapterAcademic.setDropDownViewResource(R.layout.spinner_item_p);
        spinnerAcademicP.setAdapter(spinnerArrayAdapterAcademic);

        // This listener reads spinnerTypeP, spinnerDeadlineP and both adapters, which are assigned
        // further down this method.
        spinnerAcademicP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // No default: a position outside 0 to 4 keeps the lists already held.
                switch (i) {
                    case 0:
                    case 1:
                        // 23 types with "Multiple choice questions" at 14 and "Problem solving" at
                        // 18; 7 deadlines starting with "3 hours".
                        typeString = new String[]{"Essay (any type)", "Admission essay", "Annotated bibliography", "Argumentative essay", "Article review", "Biographies", "Book/movie review", "Business plan", "Case study", "Coursework", "Creative writing", "Critical thinking", "Editing", "Formatting", "Multiple choice questions", "Other", "Paraphrasing", "Presentation or speech", "Problem solving", "Proofreading", "Research paper", "Research proposal", "Term paper"};
                        deadlineString = new String[]{"3 hours", "1 day", "2 days", "3 days", "5 days", "7 days", "14 days"};
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // 35 types adding dissertation and thesis entries, which moves those two
                        // to 22 and 26; 6 deadlines without "3 hours".
                        typeString = new String[]{"Essay (any type)", "Admission essay", "Annotated bibliography", "Argumentative essay", "Article review", "Biographies", "Book/movie review", "Business plan", "Case study", "Coursework", "Creative writing", "Critical thinking", "Dissertation", "Dissertation chapter", "Dissertation chapter - Conclusion", "Dissertation chapter - Discussion", "Dissertation chapter - Introduction", "Dissertation chapter - Methodology", "Dissertation chapter - Results", "Dissertation chapter - Review", "Editing", "Formatting", "Multiple choice questions", "Other", "Paraphrasing", "Presentation or speech", "Problem solving", "Proofreading", "Research paper", "Research proposal", "Term paper", "Thesis", "Thesis/Dissertation abstract", "Thesis/Dissertation chapter", "Thesis/Dissertation proposal"};
                        deadlineString = new String[]{"1 day", "2 days", "3 days", "5 days", "7 days", "14 days"};
                        break;

                }
                // Null until the type adapter is created below. Refilling keeps the spinner's
                // position, so the text at that position may now differ.
                if (spinnerArrayAdapterType != null) {
                    spinnerArrayAdapterType.clear();
                    spinnerArrayAdapterType.addAll(typeString);
                    spinnerArrayAdapterType.notifyDataSetChanged();
                }
                // Labels follow the type now at the same position: Multiple choice questions
                // counts questions and Problem solving counts problems, both hiding the word
                // count; every other type counts pages.
                if (spinnerAcademicP.getSelectedItemPosition() <= 1) {
                    if (spinnerTypeP.getSelectedItemPosition() == 14) {
                        textPages.setText(getResources().getString(R.string.questions));
                        textWords.setVisibility(View.INVISIBLE);
                    } else if (spinnerTypeP.getSelectedItemPosition() == 18) {
                        textPages.setText(getResources().getString(R.string.problems));
                        textWords.setVisibility(View.INVISIBLE);
                    } else {
                        textPages.setText(getResources().getString(R.string.pagesP));
                        // An empty field is reset to one page first, because parseInt rejects an
                        // empty string.
                        if (editPages.getText().toString().equals("")) {
                            editPages.setText("1");
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        } else {
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        }
                        Log.d("EditText", editPages.getText().toString());
                        textWords.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (spinnerTypeP.getSelectedItemPosition() == 22) {
                        textPages.setText(getResources().getString(R.string.questions));
                        textWords.setVisibility(View.INVISIBLE);
                    } else if (spinnerTypeP.getSelectedItemPosition() == 26) {
                        textPages.setText(getResources().getString(R.string.problems));
                        textWords.setVisibility(View.INVISIBLE);
                    } else {
                        textPages.setText(getResources().getString(R.string.pagesP));
                        if (editPages.getText().toString().equals("")) {
                            editPages.setText("1");
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        } else {
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        }
                        textWords.setVisibility(View.VISIBLE);
                    }
                }

                // Null until the deadline adapter is created below.
                if (spinnerArrayAdapterDeadline != null) {
                    spinnerArrayAdapterDeadline.clear();
                    spinnerArrayAdapterDeadline.addAll(deadlineString);
                    spinnerArrayAdapterDeadline.notifyDataSetChanged();
                }
                // A position that stays the same fires no selection, so the type and deadline now
                // shown there are stored here. A position past the new list's end moves later and
                // fires its own selection.
                if (spinnerTypeP.getSelectedItemPosition() < typeString.length) {
                    fd.setTypeOfPaperP(typeString[spinnerTypeP.getSelectedItemPosition()]);
                }
                if (spinnerDeadlineP.getSelectedItemPosition() < deadlineString.length) {
                    // Calls the deadline listener directly so the text now at the same position is
                    // turned into seconds; position 1 is "1 day" in the short list but "2 days" in
                    // the long one. The null view is unused there.
                    spinnerDeadlineP.getOnItemSelectedListener().onItemSelected(spinnerDeadlineP, null, spinnerDeadlineP.getSelectedItemPosition(), 0);
                }
                checkPriceP();
                // Spaces are removed, so "High School" is stored as "HighSchool".
                fd.setAcademicLevelP(selection.replaceAll(" ", ""));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerTypeP = v.findViewById(R.id.spinner_type_paper_p);
        typeString = new String[]{"Essay (any type)", "Admission essay", "Annotated bibliography", "Argumentative essay", "Article review", "Biographies", "Book/movie review", "Business plan", "Case study", "Coursework", "Creative writing", "Critical thinking", "Editing", "Formatting", "Multiple choice questions", "Other", "Paraphrasing", "Presentation or speech", "Problem solving", "Proofreading", "Research paper", "Research proposal", "Term paper"};

        List<String> typeList = new ArrayList<String>(Arrays.asList(typeString));
        spinnerArrayAdapterType = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_p, typeList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View tv = super.getDropDownView(position, convertView, parent);
                tv.setPadding(0, 10, 0, 0);
                return tv;
            }
        };
        spinnerArrayAdapterType.setDropDownViewResource(R.layout.spinner_item_p);
        spinnerTypeP.setAdapter(spinnerArrayAdapterType);

        spinnerTypeP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // Same label rule as the academic listener, using the positions these types hold
                // in the list for the current level.
                if (spinnerAcademicP.getSelectedItemPosition() <= 1) {
                    if (i == 14) {
                        textPages.setText(getResources().getString(R.string.questions));
                        textWords.setVisibility(View.INVISIBLE);
                    } else if (i == 18) {
                        textPages.setText(getResources().getString(R.string.problems));
                        textWords.setVisibility(View.INVISIBLE);
                    } else {
                        textPages.setText(getResources().getString(R.string.pagesP));
                        if (editPages.getText().toString().equals("")) {
                            editPages.setText("1");
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        } else {
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        }
                        textWords.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (i == 22) {
                        textPages.setText(getResources().getString(R.string.questions));
                        textWords.setVisibility(View.INVISIBLE);
                    } else if (i == 26) {
                        textPages.setText(getResources().getString(R.string.problems));
                        textWords.setVisibility(View.INVISIBLE);
                    } else {
                        textPages.setText(getResources().getString(R.string.pagesP));
                        if (editPages.getText().toString().equals("")) {
                            editPages.setText("1");
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        } else {
                            textWords.setText("Word count " + Integer.parseInt(editPages.getText().toString()) * 275);
                        }
                        textWords.setVisibility(View.VISIBLE);
                    }
                }
                checkPriceP();
                // Stores the text at the chosen position of the list the adapter now holds.
                fd.setTypeOfPaperP(selection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerDeadlineP = v.findViewById(R.id.spinner_deadline_p);
        deadlineString = new String[]{"3 hours", "1 day", "2 days", "3 days", "5 days", "7 days", "14 days"};

        List<String> deadlineList = new ArrayList<String>(Arrays.asList(deadlineString));
        spinnerArrayAdapterDeadline = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_p, deadlineList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View tv = super.getDropDownView(position, convertView, parent);
                tv.setPadding(0, 10, 0, 0);
                return tv;
            }
        };
        spinnerArrayAdapterDeadline.setDropDownViewResource(R.layout.spinner_item_p);
        spinnerDeadlineP.setAdapter(spinnerArrayAdapterDeadline);

        spinnerDeadlineP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selection = (String) adapterView.getItemAtPosition(i);
                // checkPriceP reads spinner positions and the page field, not FormData, so pricing
                // before storing the deadline gives the same price.
                checkPriceP();
                // The deadline is stored as seconds, taken from the text's leading number: one
                // digit for most entries, two for "14 days".
                if (spinnerAcademicP.getSelectedItemPosition() <= 1) {
                    if (i == 0) {
                        // "3 hours" gives 3 * 3600 = 10800.
                        fd.setDeadlineP("" + Integer.parseInt(selection.substring(0, 1)) * 60 * 60);
                    } else if (i < 6) {
                        // For example, "2 days" gives 2 * 86400 = 172800.
                        fd.setDeadlineP("" + Integer.parseInt(selection.substring(0, 1)) * 24 * 60 * 60);
                    } else {
                        // Position 6 is "14 days", giving 14 * 86400 = 1209600.
                        fd.setDeadlineP("" + Integer.parseInt(selection.substring(0, 2)) * 24 * 60 * 60);
                    }
                } else {
                    // The long list has no "3 hours", so "14 days" stands at position 5 here.
                    if (i < 5) {
                        fd.setDeadlineP("" + Integer.parseInt(selection.substring(0, 1)) * 24 * 60 * 60);
                    } else {
                        fd.setDeadlineP("" + Integer.parseInt(selection.substring(0, 2)) * 24 * 60 * 60);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return v;
    }

    /**
     * Recomputes the shown price from the current spinner positions and the page field.
     */
    public void checkPriceP() {
        String price;
        // No default: a position outside 0 to 4 keeps the previous list.
        switch (spinnerAcademicP.getSelectedItemPosition()) {
            case 0:
                prices_p = priceModel.getpHS();
                break;
            case 1:
                prices_p = priceModel.getpCL();
                break;
            case 2:
                prices_p = priceModel.getpUN();
                break;
            case 3:
                prices_p = priceModel.getpMS();
                break;
            case 4:
                prices_p = priceModel.getpPH();
                break;
        }
        // Each list is read as rows of one type group, with one entry per deadline: 7 for the
        // short deadline list and 6 for the long. For College, Formatting (group 2) and "1 day"
        // (position 1), the index is 1 + 2 * 7 = 15.
        if (spinnerAcademicP.getSelectedItemPosition() <= 1) {
            price = prices_p.get(spinnerDeadlineP.getSelectedItemPosition() + numberPriceType() * 7);
        } else {
            price = prices_p.get(spinnerDeadlineP.getSelectedItemPosition() + numberPriceType() * 6);
        }
        // The base price drops its last character before parsing and is multiplied by the page
        // count. For example, a base of "12.5" plus one trailing character at 3 pages shows 37.5.
        // The format "##.##" keeps at most two decimals. An emptied page field is priced as one
        // page, as Proceed counts it.
        textPrice.setText(new DecimalFormat("##.##").format(Double.parseDouble(price.substring(0, price.length() - 1)) * Integer.parseInt(editPages.getText().toString().equals("") ? "1" : editPages.getText().toString())) + "$");
    }

    /**
     * Maps the selected type to a price group: Editing 1, Formatting 2, Multiple choice questions
     * 3, Problem solving 4, Proofreading 5, each found at its position in the list for the current
     * level.
     */
    public int numberPriceType() {
        if (spinnerAcademicP.getSelectedItemPosition() <= 1) {
            switch (spinnerTypeP.getSelectedItemPosition()) {
                case 12:
                    return 1;
                case 13:
                    return 2;
                case 14:
                    return 3;
                case 18:
                    return 4;
                case 19:
                    return 5;
            }
        } else {
            switch (spinnerTypeP.getSelectedItemPosition()) {
                case 20:
                    return 1;
                case 21:
                    return 2;
                case 22:
                    return 3;
                case 26:
                    return 4;
                case 27:
                    return 5;
            }
        }
        // Every other type, in either list, uses group 0.
        return 0;
    }
}
