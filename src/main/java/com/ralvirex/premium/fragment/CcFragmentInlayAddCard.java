/*
 * Lets the user enter a payment card, either by typing or from a card.io scan result, and
 * registers it with the server. Text watchers and editor-action listeners check each card field as
 * it fills and move focus forward, and the country spinner decides which address fields are shown.
 * The add button runs registerCard, which validates every field and sends an AddCreditCardRequest
 * through the app communicator. On success the card id and a masked number go into the activity's
 * CreditCardHelper and the parent inlay proceeds. The shared field cardType is set by setCardImage
 * and read by the CVV check and the request.
 */
package com.ralvirex.premium.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvirex.premium.R;
import com.ralvirex.premium.TaxiPro;
import com.ralvirex.premium.TaxiProApp;
import com.ralvirex.premium.taxipro.model.entities.Action;
import com.ralvirex.premium.taxipro.model.requests.AddCreditCardRequest;
import com.ralvirex.premium.taxipro.model.respsonses.AddCreditCardResponse;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;
import com.ralvirex.premium.util.CreditCardHelper;
import com.ralvirex.premium.util.CreditCardHelper.CreditCardTypes;
import com.ralvirex.premium.util.PostalCodeValidator;
import com.ralvirex.premium.view.CustomFontTextView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.Locale;

/**
 * Inlay step for adding a card. The host activity must be a TaxiPro, because onCreate and the
 * success callback cast getActivity() to it.
 */
public class CcFragmentInlayAddCard extends CcFragmentInlay {

    /**
     * Passed to the activity's startActivityForResult, so the scan result is delivered to the
     * activity rather than to this fragment.
     */
    public static final int CC_SCAN_REQUEST_CODE = 100;

    /**
     * Taken from the host activity in onCreate and used by the card number watcher and the Next
     * listener for the Luhn check.
     */
    CreditCardHelper creditCardHelper;
    /**
     * Set by setCardImage from the first one to four typed characters. It picks the CVV length in
     * registerCard (4 for AMEX, 3 otherwise) and is sent as the card type.
     */
    CreditCardHelper.CreditCardTypes cardType = CreditCardTypes.UNKNOWN;
    /**
     * Set by determineAvsCountry from the resources' configuration.
     */
    Locale currentLocale;

    //Card details views
    EditText cardNumberEditable,
            cardExpiryMonthEditable,
            cardExpiryYearEditable,
            cardCVVEditable;

    //AVS fields
    EditText cardHolderNameEditable,
            cardDescriptionEditable,
            addressline1Editable,
            addressline2Editable,
            addressCityEditable,
            addressPostalCodeEditable;

    //Other views
    ImageView cardImage;
    Button addCardBtn;
    /**
     * Assigned only inside the runnable posted in onCreateView, so it stays null until that
     * runnable runs after layout.
     */
    CustomFontTextView scanCardBtn;
    Spinner avsCountrySelection;
    /**
     * The view inflated from the address stub. All the AVS fields are looked up inside it.
     */
    View avsView;
    /**
     * Its visibility, set by updateAvsAddressUi, decides through isShown which address fields
     * registerCard requires.
     */
    View avsAddressContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here rather than in onCreateView because the watchers need the helper as soon as
        // text arrives.
        creditCardHelper = ((TaxiPro) getActivity()).getCreditCardHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_cc_add_card_inlay, container, false);

        cardNumberEditable = root.findViewById(R.id.add_cc_card_number);
        cardNumberEditable.setOnEditorActionListener(cardNumberActionListener);
        cardNumberEditable.addTextChangedListener(cardNumberWatcher);
        // The card number takes focus first. The watchers then move focus to month, year and CVV
        // as each field fills correctly.
        cardNumberEditable.requestFocus();

        cardExpiryMonthEditable = root.findViewById(R.id.add_cc_expiry_month);
        cardExpiryMonthEditable.setOnEditorActionListener(cardExpiryMonthActionListener);
        cardExpiryMonthEditable.addTextChangedListener(cardExpiryMonthWatcher);

        cardExpiryYearEditable = root.findViewById(R.id.add_cc_expiry_year);
        cardExpiryYearEditable.setOnEditorActionListener(cardExpiryYearActionListener);
        cardExpiryYearEditable.addTextChangedListener(cardExpiryYearWatcher);

        cardCVVEditable = root.findViewById(R.id.add_cc_cvv);
        addCardBtn = root.findViewById(R.id.add_cc_add_card_btn);
        addCardBtn.setOnClickListener(addCardBtnListener);

        View scanContainer = root.findViewById(R.id.add_cc_scan_container);
        // Posted so that it runs after layout. Before layout getHitRect would give an empty
        // rectangle, and the enlarged touch area would be wrong.
        scanContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                scanCardBtn = root.findViewById(R.id.add_cc_scan_btn);
                scanCardBtn.setOnClickListener(scanCardBtnListener);

                scanCardBtn.getHitRect(delegateArea);

                // Grows the hit area by 100 pixels to the right and below only. For example, a hit
                // rect of (10,10,60,40) becomes (10,10,160,140).
                delegateArea.right += 100;
                delegateArea.bottom += 100;

                TouchDelegate touchDelegate = new TouchDelegate(delegateArea, scanCardBtn);

                // getParent returns a ViewParent that need not be a View, so the cast is guarded.
                // The delegate must sit on the parent to receive the enlarged touches.
                if (View.class.isInstance(scanCardBtn.getParent())) {
                    ((View) scanCardBtn.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });

        //Get card type ImageView to set the icon according to the card number
        cardImage = root.findViewById(R.id.add_cc_card_img);

        // The stub is given the postal-code address layout before it is inflated. Every AVS field
        // below exists only after inflate returns.
        ViewStub stub = root.findViewById(R.id.add_cc_address_stub);
        stub.setLayoutResource(R.layout.layout_add_cc_avs_postal_code);
        avsView = stub.inflate();

        avsCountrySelection = avsView.findViewById(R.id.add_cc_countries);
        avsCountrySelection.setOnItemSelectedListener(avsCountrySelectionListener);

        avsAddressContainer = avsView.findViewById(R.id.add_cc_avs_address_container);

        cardHolderNameEditable = avsView.findViewById(R.id.add_cc_name);
        cardDescriptionEditable = avsView.findViewById(R.id.add_cc_description);
        addressline1Editable = avsView.findViewById(R.id.add_cc_address_line1);
        addressline2Editable = avsView.findViewById(R.id.add_cc_address_line2);
        addressCityEditable = avsView.findViewById(R.id.add_cc_address_city);
        addressPostalCodeEditable = avsView.findViewById(R.id.add_cc_address_postal_code);

        // The postal code is the last field, so its keyboard shows Done instead of Next.
        addressPostalCodeEditable.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Must run after the spinner and the address container are found, because it selects a
        // country and updates their visibility.
        determineAvsCountry();

        return root;
    }


    /**
     * Fills the card fields from a scan. setCardImage acts only on one to four characters, so the
     * type is taken from the first four digits. The full number set below leaves it unchanged.
     */
    public void onCcCardScanComplete(CreditCard scanResult) {
        setCardImage(scanResult.cardNumber.substring(0, 4));
        cardNumberEditable.setText(scanResult.cardNumber);
        // Runs the number watcher on the scanned text as well. The scanned number has no spaces,
        // so it is formatted only if its length reaches a multiple of five.
        cardNumberWatcher.afterTextChanged(cardNumberEditable.getEditableText());

        if (scanResult.isExpiryValid()) {
            // Pads the month to two digits, for example 7 becomes "07". The month watcher then
            // acts on it at once.
            String s = scanResult.expiryMonth < 10 ? "0" + Integer.toString(scanResult.expiryMonth) : Integer.toString(scanResult.expiryMonth);
            // Keeps the last digits of the four-digit year, for example 2027 gives "27". The month
            // is set first, so the year watcher finds it filled.
            String expiryYear = Integer.toString(scanResult.expiryYear % 1000);
            cardExpiryMonthEditable.setText(s);
            cardExpiryYearEditable.setText(expiryYear);
        }

        // Skipped when the scan carries no CVV, leaving whatever the field already holds.
        if (scanResult.cvv != null) {
            cardCVVEditable.setText(scanResult.cvv);
        }

        // The card fields are filled, so focus jumps to the first address field.
        cardHolderNameEditable.requestFocus();
    }

    /**
     * Chooses the spinner entry whose text equals the device locale's display country, ignoring
     * case, for example "United Kingdom". When nothing matches, the last entry is chosen.
     */
    private void determineAvsCountry() {
        currentLocale = getResources().getConfiguration().locale;
        String country = currentLocale.getDisplayCountry();

        String[] avsCountries = getResources().getStringArray(R.array.supported_avs_country_list);
        boolean countrySet = false;

        //Match the location with country we know about
        //if we match we use that otherwise we default to the last choice
        for (int i = 0; i < avsCountries.length; i++) {
            if (country.equalsIgnoreCase(avsCountries[i])) {
                avsCountrySelection.setSelection(i);
                countrySet = true;
                break;
            }
        }
        if (!countrySet) {
            avsCountrySelection.setSelection(avsCountries.length - 1);
        }

        int selectedItemPosition = avsCountrySelection.getSelectedItemPosition();
        // Calls the update directly so the address fields match the chosen country at once,
        // without waiting for the spinner's listener.
        updateAvsAddressUi(!countrySet ? avsCountries.length - 1 : selectedItemPosition);
    }

    /**
     * Positions follow the order of the supported country array. 0 and 2 show the address with a
     * capitalised postcode, 1 shows it with a phone-keypad zip code, 3 shows it without a postal
     * code, and 4 or any later index hides the address.
     */
    private void updateAvsAddressUi(int position) {
        switch (position) {
            case 0:
            case 2:
                avsAddressContainer.setVisibility(View.VISIBLE);

                // Made visible again because case 3 may have hidden it after an earlier selection.
                addressPostalCodeEditable.setVisibility(View.VISIBLE);
                addressPostalCodeEditable.setHint(R.string.address_postcode_hint);

                addressPostalCodeEditable.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                break;
            case 1:
                avsAddressContainer.setVisibility(View.VISIBLE);

                addressPostalCodeEditable.setVisibility(View.VISIBLE);
                addressPostalCodeEditable.setHint("Zip Code");
                addressPostalCodeEditable.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                //Address without postal code
                avsAddressContainer.setVisibility(View.VISIBLE);

                // The postal code is hidden, so registerCard skips its validation.
                addressPostalCodeEditable.setVisibility(View.GONE);
                break;
            case 4:
            default:
                avsAddressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the number as groups of four digits separated by single spaces, up to four groups.
     * It checks Luhn when 16 digits are present and updates the card icon. Editing the Editable
     * inside afterTextChanged calls this watcher again, and the nested call finds nothing further
     * to change.
     */
    final TextWatcher cardNumberWatcher = new TextWatcher() {
        final char seperator = ' ';

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length that is a multiple of five ending in a space means a separator with nothing
            // after it. It is removed so that a backspace takes the space away too, for example
            // "1234 5" becomes "1234 " and then "1234".
            if (s.length() > 0 && (s.length() % 5) == 0) {
                final char c = s.charAt(s.length() - 1);
                if (seperator == c) {
                    s.delete(s.length() - 1, s.length());
                }
            }
            // A digit in a separator slot gets a space before it, for example "12345" becomes
            // "1234 5". Once four groups exist the split gives four parts, so no fifth group is
            // started.
            if (s.length() > 0 && (s.length() % 5) == 0) {
                char c = s.charAt(s.length() - 1);
                if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(seperator)).length <= 3) {
                    s.insert(s.length() - 1, String.valueOf(seperator));
                }
            }
            // Only a 16-digit number reaches 19 characters, so shorter numbers are checked only by
            // the Next action listener.
            if (s.length() == 19) {//available card length 16 + 3 spaces
                String cardNumberNoSpaces = s.toString().replace(" ", "");

                int cardNumber[] = new int[cardNumberNoSpaces.length()];

                stringToIntArray(cardNumberNoSpaces, cardNumber);

                // On a valid number focus moves to the month, otherwise an error is shown on the
                // number field.
                if (!creditCardHelper.checkLuhn(cardNumber)) {
                    cardNumberEditable.setError(getString(R.string.error_invalid_card_number));
                } else {
                    cardExpiryMonthEditable.requestFocusFromTouch();
                }
            }

            // Called on every change, but it acts only while the text has one to four characters.
            setCardImage(s.toString());
        }
    };

    final TextWatcher cardExpiryMonthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Acts once two characters are present: months 01 to 12 move focus to the year, and
            // anything else, such as "00" or "13", is flagged.
            if (s.length() == 2) {
                int month = Integer.parseInt(s.toString());
                if (month > 0 && month < 13) {
                    cardExpiryYearEditable.requestFocusFromTouch();
                } else {
                    cardExpiryMonthEditable.setError(getString(R.string.error_invalid_expiry_month));
                }
            }
        }
    };

    final TextWatcher cardExpiryYearWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // isExpiryMonthEmpty also marks the month field when it is empty. The two digits are
            // read as a year in the 2000s, for example "27" becomes 2027.
            if (s.length() == 2 && !isExpiryMonthEmpty()) {
                int month = Integer.parseInt(cardExpiryMonthEditable.getEditableText().toString());
                int year = Integer.parseInt(s.toString()) + 2000;

                Calendar now = Calendar.getInstance();
                int currentYear = now.get(Calendar.YEAR);
                int currentMonth = now.get(Calendar.MONTH) + 1; // Calendar months are zero-based

                // A year before the current one flags the year. In the current year, a month
                // before the current one flags the month. For example, with the clock in month 6,
                // "05" is flagged and "06" passes.
                if (year >= currentYear) {
                    if (year <= currentYear && month < currentMonth) {
                        cardExpiryMonthEditable.setError(getString(R.string.error_invalid_expiry_month));
                    } else {
                        cardCVVEditable.requestFocusFromTouch();
                    }
                } else {
                    cardExpiryYearEditable.setError(getString(R.string.error_invalid_expiry_year));
                }
            }
        }
    };

    /**
     * Handles Next on the card number, however many digits it holds. Returning true consumes the
     * action after moving focus. Returning false leaves the action to the default handling.
     */
    final TextView.OnEditorActionListener cardNumberActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Spaces added by the watcher are stripped so that each remaining character
                // becomes one digit for the Luhn check.
                String cardNumberNoSpaces = cardNumberEditable.getEditableText().toString().replace(" ", "");

                int cardNumber[] = new int[cardNumberNoSpaces.length()];

                stringToIntArray(cardNumberNoSpaces, cardNumber);

                if (creditCardHelper.checkLuhn(cardNumber)) {
                    cardExpiryMonthEditable.requestFocusFromTouch();
                    return true;
                } else {
                    cardNumberEditable.setError(getString(R.string.error_invalid_card_number));
                }
            }
            return false;
        }
    };

    final TextView.OnEditorActionListener cardExpiryMonthActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Unlike the watcher, this accepts a single digit, for example "5" is read as 5 and
            // passes.
            if (actionId == EditorInfo.IME_ACTION_NEXT && !isExpiryMonthEmpty()) {
                int month = Integer.parseInt(cardExpiryMonthEditable.getEditableText().toString());
                if (month > 0 && month < 13) {
                    cardExpiryYearEditable.requestFocusFromTouch();
                    return true;
                } else {
                    cardExpiryMonthEditable.setError(getString(R.string.error_invalid_expiry_month));
                }
            }
            return false;
        }
    };

    final TextView.OnEditorActionListener cardExpiryYearActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Like the year watcher, it acts on a two-digit year.
            if (actionId == EditorInfo.IME_ACTION_NEXT && cardExpiryYearEditable.length() == 2 && !isExpiryMonthEmpty()) {
                // Parsed only after the length and emptiness checks above, so both strings hold
                // digits typed into the fields.
                int month = Integer.parseInt(cardExpiryMonthEditable.getEditableText().toString());
                int year = Integer.parseInt(cardExpiryYearEditable.getEditableText().toString()) + 2000;

                Calendar now = Calendar.getInstance();
                int currentYear = now.get(Calendar.YEAR);
                int currentMonth = now.get(Calendar.MONTH) + 1; // Calendar months are zero-based

                if (year >= currentYear) {
                    // Passes a later year, or the current year with a month not yet past. It is
                    // the same rule as in the year watcher, written the other way round.
                    if (year > currentYear || month >= currentMonth) {
                        cardCVVEditable.requestFocusFromTouch();
                        return true;
                    } else {
                        cardExpiryMonthEditable.setError(getString(R.string.error_invalid_expiry_month));
                    }
                } else {
                    cardExpiryYearEditable.setError(getString(R.string.error_invalid_expiry_year));
                }
            }

            return false;
        }
    };

    /**
     * An empty month is an invalid month, as validateExpiryDate treats input that is not a
     * number: its error is set and true is returned.
     */
    private boolean isExpiryMonthEmpty() {
        if (cardExpiryMonthEditable.getEditableText().length() > 0) {
            return false;
        }
        // Marking the field here means every caller that finds the month empty also shows the
        // error.
        cardExpiryMonthEditable.setError(getString(R.string.error_invalid_expiry_month));
        return true;
    }

    final View.OnClickListener addCardBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            registerCard();
        }
    };

    final View.OnClickListener scanCardBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startScanCcActivity();
        }
    };

    /**
     * Keeps the address fields in step with the country the user picks.
     */
    final AdapterView.OnItemSelectedListener avsCountrySelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            updateAvsAddressUi(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Parses the month and the two-digit year, adding 2000 to the year. A string that is not a
     * number, including an empty one, fails. The date passes if its year is later than now, or it
     * is this year with a month not yet past. For example, month "07" and year "30" are compared
     * as 7 and 2030.
     */
    private boolean validateExpiryDate(String month, String year) {
        int x_month;
        int x_year;
        try {
            x_month = Integer.parseInt(month);
            x_year = Integer.parseInt(year) + 2000;
        } catch (NumberFormatException e) {
            return false;
        }

        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1; // Calendar months are zero-based

        if (x_year >= currentYear && (x_year > currentYear || x_month >= currentMonth)) {
            return true;
        }

        return false;
    }

    /**
     * Turns each character into one digit, for example "4111" gives {4,1,1,1}. The array must be
     * at least as long as the string. A non-digit character makes parseInt throw
     * NumberFormatException.
     */
    private void stringToIntArray(String str, int intArray[]) {
        for (int i = 0; i < str.length(); i++) {
            intArray[i] = Integer.parseInt(String.valueOf(str.charAt(i)));
        }
    }

    /**
     * Validates the fields in screen order and stops at the first failure, marking that field with
     * an error. When every check passes, it sends the request.
     */
    final private void registerCard() {
        String cardNumber = cardNumberEditable.getEditableText().toString().replace(" ", "");

        if (cardNumber == null || cardNumber.isEmpty()) {
            cardNumberEditable.setError(getString(R.string.error_invalid_card_number));
            return;
        }

        String month = cardExpiryMonthEditable.getEditableText().toString();
        // Left-pads the month to two characters: "7" becomes "007".substring(1), which is "07",
        // while "12" stays "12".
        month = ("00" + month).substring(month.length());

        String year = cardExpiryYearEditable.getEditableText().toString();

        // Both expiry fields get the same error, because the check fails on the month and year
        // together.
        if (!validateExpiryDate(month, year)) {
            cardExpiryMonthEditable.setError(getString(R.string.error_invalid_card_expiry));
            cardExpiryYearEditable.setError(getString(R.string.error_invalid_card_expiry));
            return;
        }

        // Safe to parse here because validateExpiryDate has already parsed the same strings.
        int x_month = Integer.parseInt(month);
        int x_year = Integer.parseInt(year);

        String cvv = cardCVVEditable.getEditableText().toString();

        // Only the length is checked. AMEX needs exactly 4 characters and every other type exactly
        // 3, with the type coming from setCardImage.
        if (cvv == null || cvv.isEmpty() || (cvv.length() != 3 && cardType != CreditCardTypes.AMEX) || (cvv.length() != 4 && cardType == CreditCardTypes.AMEX)) {
            cardCVVEditable.setError(getString(R.string.error_invalid_cv2));
            return;
        }

        String name = cardHolderNameEditable.getEditableText().toString();
        // The first part keeps the space it was split at, so the request receives "Ann " as the
        // first name for "Ann Lee".
        String[] names = getFistAndLastNames(name);
        String first_name = names[0];
        String last_name = names[1];
        // A name with no inner space, or one whose chosen split leaves nothing after the space
        // (for example "Ann "), is rejected.
        if (first_name.equals("") || last_name.equals("")) {
            cardHolderNameEditable.setError(getString(R.string.error_invalid_name));
            return;
        }
        // The description is optional and sent as typed.
        String description = cardDescriptionEditable.getEditableText().toString();

        String addressLine1 = "";
        // Address line 1, the city and the postal code are required only while they are shown,
        // with their container. Hidden fields are sent as empty strings.
        if (addressline1Editable.isShown()) {
            addressLine1 = addressline1Editable.getEditableText().toString();

            if (addressLine1 == null || addressLine1.isEmpty()) {
                addressline1Editable.setError(getString(R.string.error_invalid_address));
                return;
            }
        }

        String addressLine2 = "";
        if (addressline2Editable.isShown()) {
            addressLine2 = addressline2Editable.getEditableText().toString();
        }

        String city = "";
        if (addressCityEditable.isShown()) {
            city = addressCityEditable.getEditableText().toString();

            if (city == null || city.isEmpty()) {
                addressCityEditable.setError(getString(R.string.error_invalid_address));
                return;
            }
        }

        // The postal code is read even when hidden, but it is validated against the selected
        // country only while shown.
        String postalCode = addressPostalCodeEditable.getEditableText().toString();
        if (addressPostalCodeEditable.isShown()) {
            postalCode = addressPostalCodeEditable.getEditableText().toString();
            // The spinner items are expected to be Strings. The selected country name is what
            // PostalCodeValidator checks the code against.
            String avsCountry = (String) avsCountrySelection.getSelectedItem();

            if (postalCode == null || postalCode.isEmpty() || !PostalCodeValidator.validatePostalCode(postalCode, avsCountry)) {
                addressPostalCodeEditable.setError(getString(R.string.error_invalid_postcode));
                return;
            }
        }

        AddCreditCardRequest addCC = new AddCreditCardRequest();
        addCC.setCreditCardType(cardType.toString());
        addCC.setCreditCardNumber(cardNumber);
        addCC.setFirstName(first_name);
        addCC.setLastName(last_name);
        addCC.setExpirationMonth(x_month);
        // The year field holds two digits, so 2000 is added here, for example 27 becomes 2027.
        addCC.setExpirationYear(x_year + 2000);
        addCC.setCVCCode(cvv);
        addCC.setAddress1(addressLine1);
        addCC.setAddress2(addressLine2);
        addCC.setCity(city);
        addCC.setPostCode(postalCode);
        addCC.setDescription(description);

        // The dialog stays up until the callback runs, and the callback dismisses it first
        // whatever the outcome.
        TaxiPro.showProgressDialog(false);
        TaxiProApp.getCommunicator().makeRequest(addCC, new Action<BaseResponse>() {
            @Override
            public void run(BaseResponse value) {
                TaxiPro.dismissProgressDialog();
                if (value != null && value.isSuccess()) {
                    // A successful response to this request is cast to the add-card response type
                    // to reach the new card id.
                    AddCreditCardResponse response = (AddCreditCardResponse) value;
                    // A card id of 0 is treated as the card not being added, even on a successful
                    // response.
                    if (response.getResult().getCreditCardId() != 0) {
                        //Save the card id and a masked card number so they can be used elsewhere
                        String num = "";
                        // Masks all but the last four digits, for example a 16-digit number ending
                        // 1111 becomes twelve X characters followed by 1111.
                        for (int i = 0; i < cardNumber.length() - 4; i++) {
                            num += "X";
                        }
                        num += cardNumber.substring(cardNumber.length() - 4);
                        CreditCardHelper ccHelper = ((TaxiPro) getActivity()).getCreditCardHelper();
                        ccHelper.setCreditCardId(response.getResult().getCreditCardId());
                        ccHelper.setCreditCardNumber(num);
                        getParentInstance().proceed();
                    } else {
                        TaxiPro.showAlert(getString(R.string.warning_credit_card_not_added));
                    }
                } else {
                    // Also reached when the response is null, which is passed on to the handler as
                    // is.
                    TaxiPro.handleServerError(value);
                }
            }
        });
    }

    private void startScanCcActivity() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);

        // card.io is asked to capture expiry and CVV, which onCcCardScanComplete then copies into
        // the fields.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);

        getActivity().startActivityForResult(scanIntent, CC_SCAN_REQUEST_CODE);
    }

    /**
     * Detects the card type from the first one to four characters and shows its icon. The type is
     * re-detected at each of those characters, so later digits never change it.
     */
    private void setCardImage(String s) {
        if (s.length() > 0 && s.length() < 5) {
            // The checks run in order and their prefixes don't overlap: 4 is VISA, 51 to 55 is MC,
            // 34 or 37 is AMEX, 6011 or 65 is DC, 35, 2131 or 1800 is JCB, and 300 to 305, 36 or
            // 38 is DC. A partial prefix such as "6" or "30" is UNKNOWN until more digits arrive.
            if (s.charAt(0) == '4') {
                cardType = CreditCardTypes.VISA;
            } else if (s.length() > 1 && s.substring(0, 2).matches("^5[1-5]$")) {
                cardType = CreditCardTypes.MC;
            } else if (s.length() > 1 && s.substring(0, 2).matches("^3[47]$")) {
                cardType = CreditCardTypes.AMEX;
            } else if (s.matches("^6(?:5|011)[0-9]{0,2}$")) {
                cardType = CreditCardTypes.DC;
            } else if (s.matches("^(?:35|2131|1800)[0-9]{0,2}$")) {
                cardType = CreditCardTypes.JCB;
            } else if (s.matches("^3(?:0[0-5]|[68])[0-9]{0,2}$")) {
                cardType = CreditCardTypes.DC;
            } else {
                cardType = CreditCardTypes.UNKNOWN;
            }
            // Both DC branches show the Discover icon. Any type without its own icon shows the
            // generic card background.
            switch (cardType) {
                case VISA:
                case UKE:
                case DELTA:
                    cardImage.setImageResource(R.drawable.visa);
                    break;
                case MC:
                case MCDEBIT:
                    cardImage.setImageResource(R.drawable.mastercard);
                    break;
                case MAESTRO:
                    cardImage.setImageResource(R.drawable.maestro);
                    break;
                case AMEX:
                    cardImage.setImageResource(R.drawable.amex);
                    break;
                case DC:
                    cardImage.setImageResource(R.drawable.discover);
                    break;
                case JCB:
                    cardImage.setImageResource(R.drawable.jcb);
                    break;
                default:
                    cardImage.setImageResource(R.drawable.credit_card_bg);
            }
        }
    }

    /**
     * Splits at the space nearest the middle of the name. Ties go to the left space, and the first
     * part keeps the space. For example, "Ann Lee": centre 3, space at 3, giving "Ann " and "Lee".
     * A name with no space after its first character gives two empty parts.
     */
    private String[] getFistAndLastNames(String name) {
        // Two empty parts are the failure result, which registerCard rejects.
        String[] names = {"", ""};
        // The search starts at index 1, so a single leading space doesn't count as a separator.
        if (name.indexOf(" ", 1) < 0) {
            return names;
        }
        String tempName = name;
        int i = 0;
        int left_of_centre = 0;
        int right_of_centre = name.length();
        int centre = name.length() / 2;
        // Records the last space at or before the centre and stops at the first space past it. For
        // "Mary Ann Lee" (length 12, centre 6), the space at 4 is on the left and the space at 8
        // on the right.
        do {
            i = tempName.indexOf(" ", i + 1);

            if (i > centre) {
                right_of_centre = i;
                break;
            }

            if (i > -1) {
                left_of_centre = i;
            }
        } while (i > -1);

        // Picks the nearer space, with ties going left. For "Mary Ann Lee", 6−4 equals 8−6, so the
        // split is at 4, giving "Mary " and "Ann Lee". With no space past the centre, the right
        // bound stays at the name's length.
        if (centre - left_of_centre <= right_of_centre - centre) {
            centre = left_of_centre;
        } else {
            centre = right_of_centre;
        }

        // centre + 1 puts the space into the first part. For "Ann " (centre 2, space at 3), the
        // right space is nearer, so the parts are "Ann " and "".
        names[0] = String.valueOf(name.subSequence(0, centre + 1));
        names[1] = String.valueOf(name.substring(centre + 1));

        return names;
    }
}
