/*
 * Shows a collapsible table of contents of parts and an annex: each part header expands its own
 * group of entries and collapses the group opened before it. Tapping an entry opens WebViewHolder,
 * passing the entry's String tag as the "HTML" extra. The day/night choice is stored as a pair of
 * ints in two private preference files. onCreate reads that pair and paints every view through
 * DayThemeMode or NightThemeMode, and the menu button shows a popup offering the other mode.
 * Picking the mode item writes the new pair, repaints at once and changes which popup the next tap
 * shows; llCurrent and the two preference files are the only state kept between calls.
 */
package valmerex.android.colregs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Registers itself as the one click listener for the menu button, the seven part headers and each
 * direct child of the seven part groups, so onClick has to tell these apart by object identity or
 * by tag.
 */
public class General extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Part headers txtPA to txtPF and txtANX, entries styled with RuleStyle or RuleStyleNight,
     * section entries txtPBS3, txtPB1 and txtPB3, plus txtTOC and txtSpace; each is looked up once
     * in onCreate and then used directly by the theme methods.
     */
    private TextView txtPA,txtPB,txtPC,txtPD, txtPE, txtPF, txtANX,txtR1,txtR2,txtR3,txtR4, txtR5,txtR6,txtR7,txtR8, txtR9,txtR10,txtR11,txtR12, txtR13,txtR14,txtR15,txtR16, txtR17,txtR18,txtR19,txtR20, txtR21,txtR22,txtR23,txtR24, txtR25,txtR26,txtR27,txtR28, txtR29,txtR30,txtR31,txtR32, txtR33,txtR34,txtR35,txtR36, txtR37,txtR38,txtR39,txtR40, txtR41,txtPBS3,txtPB1,txtANXA, txtPB3,txtANXB,txtANXC,txtANXD, txtTOC,txtSpace;
    /**
     * One expandable group sits under each part header, plus the toolbar row; toggle shows and
     * hides the groups, and setClickEvent wires the children of each group.
     */
    private LinearLayout llPA,llPB,llPC,llPD,llPE,llPF,llANX,llToolbar;
    /**
     * The group last expanded by toggle, or null when none is open; keeping it lets toggle close
     * the old group in one step instead of checking all seven.
     */
    private LinearLayout llCurrent;
    /**
     * Never reassigned in this class, so it stays true: each ternary on it picks its first option,
     * and both sun_moon handlers always run their body.
     */
    private boolean mThemeId = true;
    /**
     * Rounded backgrounds for the part headers, gd for day and gn for night; they are built in
     * onCreate before the first theme call, which needs them.
     */
    private GradientDrawable gd,gn;
    /**
     * Each file holds a single int, KEY_MODE in the first and KEY_MODE1 in the second. Only the
     * pairs (1, 2) for day and (2, 1) for night are recognised, and any other pair, including (0,
     * 0) when nothing has been saved yet, is treated as day.
     */
    private SharedPreferences sharedPreferences,sharedPreferences1;
    /**
     * The menu button, which is also the anchor for both popup menus.
     */
    private ImageView img_menu;

    // Preferences file names holding the day/night mode
    public static final String PREFS_MODE="valmerex.android.colregs";
    public static final String PREFS_MODE1="valmerex.android.colregs1";

    // Preferences key
    public static final String KEY_MODE="colregs";
    /**
     * Day mode writes KEY_MODE=1 with KEY_MODE1=2, and night mode writes the reverse, so one value
     * on its own is not enough to select night.
     */
    public static final String KEY_MODE1="colregs1";
    Runnable runnable;
    Handler handler;

    /**
     * Root layout whose background the theme methods set to white for day or black for night.
     */
    LinearLayout linear_layout;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        // The layout must be inflated before the lookups below, because findViewById searches this
        // content view.
        setContentView(R.layout.general);

        //get reference to the shared preferences
        sharedPreferences=getSharedPreferences(PREFS_MODE,MODE_PRIVATE);
        sharedPreferences1=getSharedPreferences(PREFS_MODE1,MODE_PRIVATE);


        // A missing id in R.layout.general leaves its field null, and the first call made on that
        // field throws NullPointerException.
        linear_layout = findViewById(R.id.linear_layout);
        llToolbar = findViewById(R.id.llToolbar);
        img_menu = findViewById(R.id.img_menu);
        txtSpace = findViewById(R.id.txtSpace);
        txtTOC =  findViewById(R.id.txtTOC);
        txtPA =  findViewById(R.id.txtPA);
        txtPB =  findViewById(R.id.txtPB);
        txtPC =  findViewById(R.id.txtPC);
        txtPD =  findViewById(R.id.txtPD);
        txtPE =  findViewById(R.id.txtPE);
        txtPF =  findViewById(R.id.txtPF);
        txtANX =  findViewById(R.id.txtANX);
        txtR1 =  findViewById(R.id.txtR1);
        txtR2 =  findViewById(R.id.txtR2);
        txtR3 =  findViewById(R.id.txtR3);
        txtR4 =  findViewById(R.id.txtR4);
        txtR5 =  findViewById(R.id.txtR5);
        txtR6 =  findViewById(R.id.txtR6);
        txtR7 =  findViewById(R.id.txtR7);
        txtR8 =  findViewById(R.id.txtR8);
        txtR9 =  findViewById(R.id.txtR9);
        txtR10 =  findViewById(R.id.txtR10);
        txtR11=  findViewById(R.id.txtR11);
        txtR12 =  findViewById(R.id.txtR12);
        txtR13 =  findViewById(R.id.txtR13);
        txtR14 =  findViewById(R.id.txtR14);
        txtR15 =  findViewById(R.id.txtR15);
        txtR16 =  findViewById(R.id.txtR16);
        txtR17 =  findViewById(R.id.txtR17);
        txtR18 =  findViewById(R.id.txtR18);
        txtR19 =  findViewById(R.id.txtR19);
        txtR20 =  findViewById(R.id.txtR20);
        txtR21 =  findViewById(R.id.txtR21);
        txtR22 =  findViewById(R.id.txtR22);
        txtR23 =  findViewById(R.id.txtR23);
        txtR24 =  findViewById(R.id.txtR24);
        txtR25 =  findViewById(R.id.txtR25);
        txtR26 =  findViewById(R.id.txtR26);
        txtR27 =  findViewById(R.id.txtR27);
        txtR28 =  findViewById(R.id.txtR28);
        txtR29 =  findViewById(R.id.txtR29);
        txtR30 =  findViewById(R.id.txtR30);
        txtR31 =  findViewById(R.id.txtR31);
        txtR32 =  findViewById(R.id.txtR32);
        txtR33 =  findViewById(R.id.txtR33);
        txtR34 =  findViewById(R.id.txtR34);
        txtR35 =  findViewById(R.id.txtR35);
        txtR36 =  findViewById(R.id.txtR36);
        txtR37 =  findViewById(R.id.txtR37);
        txtR38 =  findViewById(R.id.txtR38);
        txtR39 =  findViewById(R.id.txtR39);
        txtR40 =  findViewById(R.id.txtR40);
        txtR41 =  findViewById(R.id.txtR41);
        txtPBS3 =  findViewById(R.id.txtPBS3);
        txtPB1 =  findViewById(R.id.txtPB1);
        txtANXA =  findViewById(R.id.txtANXA);
        txtPB3 =  findViewById(R.id.txtPB3);
        txtANXB =  findViewById(R.id.txtANXB);
        txtANXC =  findViewById(R.id.txtANXC);
        txtANXD =  findViewById(R.id.txtANXD);
        llPA =  findViewById(R.id.llPA);
        llPB =  findViewById(R.id.llPB);
        llPC =  findViewById(R.id.llPC);
        llPD =  findViewById(R.id.llPD);
        llPE =  findViewById(R.id.llPE);
        llPF =  findViewById(R.id.llPF);
        llANX =  findViewById(R.id.llANX);

        // The headers and the menu button are matched by identity in onClick, while group children
        // reach onClick through setClickEvent and are told apart by their tag.
        img_menu.setOnClickListener(this);
        txtPA.setOnClickListener(this);
        txtPB.setOnClickListener(this);
        txtPC.setOnClickListener(this);
        txtPD.setOnClickListener(this);
        txtPE.setOnClickListener(this);
        txtPF.setOnClickListener(this);
        txtANX.setOnClickListener(this);

        // Only direct children are wired; a view nested deeper inside a group gets no listener
        // from here.
        setClickEvent(llPA);
        setClickEvent(llPB);
        setClickEvent(llPC);
        setClickEvent(llPD);
        setClickEvent(llPE);
        setClickEvent(llPF);
        setClickEvent(llANX);

        // Both drawables have to exist before the mode branch below, since DayThemeMode and
        // NightThemeMode set them as header backgrounds.
        gd=new GradientDrawable();
        gn=new GradientDrawable();

        // GradientDrawable takes the corner radius in pixels, so the same 15 rounds less visibly
        // on denser screens.
        gd.setCornerRadius(15);
        gd.setColor(getResources().getColor(R.color.day_part_bg));
        gn.setCornerRadius(15);
        gn.setColor(getResources().getColor(R.color.night_part_bg));

        //getting the value from preference
        if(sharedPreferences.getInt(KEY_MODE,0)==1 && sharedPreferences1.getInt(KEY_MODE1,0)==2){
            // With mThemeId true this passes AppFullScreenThemeNight while painting day, the same
            // style showDayModeMenu sets.
            setTheme(mThemeId ? R.style.AppFullScreenThemeNight: R.style.AppFullScreenTheme);
            DayThemeMode();

        }else if(sharedPreferences.getInt(KEY_MODE,0)==2 && sharedPreferences1.getInt(KEY_MODE1,0)==1){
            // With mThemeId true this passes AppFullScreenTheme, the same style showNightModeMenu
            // sets.
            setTheme(mThemeId ? R.style.AppFullScreenTheme :R.style.AppFullScreenThemeNight);
            NightThemeMode();
        }else{
            // Fallback for any unrecognised pair, styled exactly like the explicit day branch.
            setTheme(mThemeId ? R.style.AppFullScreenThemeNight: R.style.AppFullScreenTheme);
            DayThemeMode();
        }


    }

    /**
     * Sets this activity as listener on each direct child of ll; with no children the loop does
     * nothing, and the tags of these children are what onClick later sends to WebViewHolder.
     */
    private void setClickEvent(LinearLayout ll){
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnClickListener(this);
        }
    }



    /**
     * The checks are separate ifs rather than an else-if chain, so each click passes through all
     * of them: a header toggles its group, any view with a non-null tag opens WebViewHolder, and
     * the menu button opens a popup.
     */
    @Override
    public void onClick(View v) {
        // Each header controls exactly one group: txtPA opens llPA, and so on through txtANX with
        // llANX.
        if (v == txtPA) {
            toggle(llPA);
        }
        if (v == txtPB) {
            toggle(llPB);
        }
        if (v == txtPC) {
            toggle(llPC);
        }
        if(v == txtPD) {
            toggle(llPD);
        }
        if(v == txtPE) {
            toggle(llPE);
        }
        if(v == txtPF){
            toggle(llPF);
        }
        if(v == txtANX){
            toggle(llANX);
        }
        // The tag is cast to String, so a tag of any other type throws ClassCastException here;
        // the value travels unchanged as the "HTML" extra.
        if( v.getTag() != null){
            Intent intent =new Intent(this,WebViewHolder.class);
            intent.putExtra("HTML", (String) v.getTag());
            startActivity(intent);
            // finish closes this screen once WebViewHolder has been started, so Back from there
            // does not return to this instance.
            finish();
        }


        // The popup offers the opposite of the saved mode: day or an unrecognised pair gets the
        // night-mode menu, and only the pair (2, 1) gets the day-mode menu.
        if(v == img_menu){
            if(sharedPreferences.getInt(KEY_MODE,0)==1 && sharedPreferences1.getInt(KEY_MODE1,0)==2){
                showNightModeMenu();
            }else if(sharedPreferences.getInt(KEY_MODE,0)==2 && sharedPreferences1.getInt(KEY_MODE1,0)==1){
                showDayModeMenu();
            }else{
                showNightModeMenu();
            }
        }

    }

    //Show/Hide Part details
      private void toggle(LinearLayout ll) {
        // At most one group is open at a time. Example: tapping A shows llPA and stores it;
        // tapping B shows llPB, hides llPA and stores llPB; tapping B again hides llPB and clears
        // llCurrent.
        if (ll.getVisibility() == View.VISIBLE) {
            ll.setVisibility(View.GONE);
            llCurrent = null;
        } else {
            ll.setVisibility(View.VISIBLE);
            // llCurrent is null before the first expansion and after a collapse, so the old group
            // is hidden only when there is one.
            if (llCurrent != null) {
                llCurrent.setVisibility(View.GONE);
            }
            llCurrent = ll;
        }
    }

    //method for night mode
    private void NightThemeMode(){
            //adapt API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //set black background
                txtR1.setTextAppearance(R.style.RuleStyleNight);
                // The rule entries txtR1 to txtR41 and the annex entries share one style, so a new
                // entry field needs a matching line in both API branches here and in DayThemeMode.
                txtR2.setTextAppearance(R.style.RuleStyleNight);
                txtR3.setTextAppearance(R.style.RuleStyleNight);
                txtR4.setTextAppearance(R.style.RuleStyleNight);
                txtR5.setTextAppearance(R.style.RuleStyleNight);
                txtR6.setTextAppearance(R.style.RuleStyleNight);
                txtR7.setTextAppearance(R.style.RuleStyleNight);
                txtR8.setTextAppearance(R.style.RuleStyleNight);
                txtR9.setTextAppearance(R.style.RuleStyleNight);
                txtR10.setTextAppearance(R.style.RuleStyleNight);
                txtR11.setTextAppearance(R.style.RuleStyleNight);
                txtR12.setTextAppearance(R.style.RuleStyleNight);
                txtR13.setTextAppearance(R.style.RuleStyleNight);
                txtR14.setTextAppearance(R.style.RuleStyleNight);
                txtR15.setTextAppearance(R.style.RuleStyleNight);
                txtR16.setTextAppearance(R.style.RuleStyleNight);
                txtR17.setTextAppearance(R.style.RuleStyleNight);
                txtR18.setTextAppearance(R.style.RuleStyleNight);
                txtR19.setTextAppearance(R.style.RuleStyleNight);
                txtR20.setTextAppearance(R.style.RuleStyleNight);
                txtR21.setTextAppearance(R.style.RuleStyleNight);
                txtR22.setTextAppearance(R.style.RuleStyleNight);
                txtR23.setTextAppearance(R.style.RuleStyleNight);
                txtR24.setTextAppearance(R.style.RuleStyleNight);
                txtR25.setTextAppearance(R.style.RuleStyleNight);
                txtR26.setTextAppearance(R.style.RuleStyleNight);
                txtR27.setTextAppearance(R.style.RuleStyleNight);
                txtR28.setTextAppearance(R.style.RuleStyleNight);
                txtR29.setTextAppearance(R.style.RuleStyleNight);
                txtR30.setTextAppearance(R.style.RuleStyleNight);
                txtR31.setTextAppearance(R.style.RuleStyleNight);
                txtR32.setTextAppearance(R.style.RuleStyleNight);
                txtR33.setTextAppearance(R.style.RuleStyleNight);
                txtR34.setTextAppearance(R.style.RuleStyleNight);
                txtR35.setTextAppearance(R.style.RuleStyleNight);
                txtR36.setTextAppearance(R.style.RuleStyleNight);
                txtR37.setTextAppearance(R.style.RuleStyleNight);
                txtR38.setTextAppearance(R.style.RuleStyleNight);
                txtR39.setTextAppearance(R.style.RuleStyleNight);
                txtR40.setTextAppearance(R.style.RuleStyleNight);
                txtR41.setTextAppearance(R.style.RuleStyleNight);
                // Section entries take SecStyleNight instead of the rule style.
                txtPBS3.setTextAppearance(R.style.SecStyleNight);
                txtPB1.setTextAppearance(R.style.SecStyleNight);
                txtPB3.setTextAppearance(R.style.SecStyleNight);
                txtANXA.setTextAppearance(R.style.RuleStyleNight);
                txtANXB.setTextAppearance(R.style.RuleStyleNight);
                txtANXC.setTextAppearance(R.style.RuleStyleNight);
                txtANXD.setTextAppearance(R.style.RuleStyleNight);
                // setTextAppearance changes only text attributes, so each header needs both calls:
                // the night text style and the rounded gn background.
                txtPA.setTextAppearance(R.style.PartStyleNight);
                txtPA.setBackground(gn);
                txtPB.setTextAppearance(R.style.PartStyleNight);
                txtPB.setBackground(gn);
                txtPC.setTextAppearance(R.style.PartStyleNight);
                txtPC.setBackground(gn);
                txtPD.setTextAppearance(R.style.PartStyleNight);
                txtPD.setBackground(gn);
                txtPE.setTextAppearance(R.style.PartStyleNight);
                txtPE.setBackground(gn);
                txtPF.setTextAppearance(R.style.PartStyleNight);
                txtPF.setBackground(gn);
                txtANX.setTextAppearance(R.style.PartStyleNight);
                txtANX.setBackground(gn);

                // The containers get plain colours rather than the rounded drawable, and txtSpace
                // changes only its text colour.
                linear_layout.setBackgroundColor(getResources().getColor(R.color.black));
                llToolbar.setBackgroundColor(getResources().getColor(R.color.black));
                txtTOC.setBackgroundColor(getResources().getColor(R.color.black));
                txtSpace.setTextColor(getResources().getColor(R.color.night_sec));

            } else {
                //set black background below API level 23
                txtR1.setTextAppearance(this, R.style.RuleStyleNight);
                // Same assignments as the branch above, made through the (Context, int) overload
                // because the int-only version exists only from API 23; the two branches must keep
                // styling the same views.
                txtR2.setTextAppearance(this, R.style.RuleStyleNight);
                txtR3.setTextAppearance(this, R.style.RuleStyleNight);
                txtR4.setTextAppearance(this, R.style.RuleStyleNight);
                txtR5.setTextAppearance(this, R.style.RuleStyleNight);
                txtR6.setTextAppearance(this, R.style.RuleStyleNight);
                txtR7.setTextAppearance(this, R.style.RuleStyleNight);
                txtR8.setTextAppearance(this, R.style.RuleStyleNight);
                txtR9.setTextAppearance(this, R.style.RuleStyleNight);
                txtR10.setTextAppearance(this, R.style.RuleStyleNight);
                txtR11.setTextAppearance(this, R.style.RuleStyleNight);
                txtR12.setTextAppearance(this, R.style.RuleStyleNight);
                txtR13.setTextAppearance(this, R.style.RuleStyleNight);
                txtR14.setTextAppearance(this, R.style.RuleStyleNight);
                txtR15.setTextAppearance(this, R.style.RuleStyleNight);
                txtR16.setTextAppearance(this, R.style.RuleStyleNight);
                txtR17.setTextAppearance(this, R.style.RuleStyleNight);
                txtR18.setTextAppearance(this, R.style.RuleStyleNight);
                txtR19.setTextAppearance(this, R.style.RuleStyleNight);
                txtR20.setTextAppearance(this, R.style.RuleStyleNight);
                txtR21.setTextAppearance(this, R.style.RuleStyleNight);
                txtR22.setTextAppearance(this, R.style.RuleStyleNight);
                txtR23.setTextAppearance(this, R.style.RuleStyleNight);
                txtR24.setTextAppearance(this, R.style.RuleStyleNight);
                txtR25.setTextAppearance(this, R.style.RuleStyleNight);
                txtR26.setTextAppearance(this, R.style.RuleStyleNight);
                txtR27.setTextAppearance(this, R.style.RuleStyleNight);
                txtR28.setTextAppearance(this, R.style.RuleStyleNight);
                txtR29.setTextAppearance(this, R.style.RuleStyleNight);
                txtR30.setTextAppearance(this, R.style.RuleStyleNight);
                txtR31.setTextAppearance(this, R.style.RuleStyleNight);
                txtR32.setTextAppearance(this, R.style.RuleStyleNight);
                txtR33.setTextAppearance(this, R.style.RuleStyleNight);
                txtR34.setTextAppearance(this, R.style.RuleStyleNight);
                txtR35.setTextAppearance(this, R.style.RuleStyleNight);
                txtR36.setTextAppearance(this, R.style.RuleStyleNight);
                txtR37.setTextAppearance(this, R.style.RuleStyleNight);
                txtR38.setTextAppearance(this, R.style.RuleStyleNight);
                txtR39.setTextAppearance(this, R.style.RuleStyleNight);
                txtR40.setTextAppearance(this, R.style.RuleStyleNight);
                txtR41.setTextAppearance(this, R.style.RuleStyleNight);
                txtPBS3.setTextAppearance(this, R.style.SecStyleNight);
                txtPB1.setTextAppearance(this, R.style.SecStyleNight);
                txtPB3.setTextAppearance(this, R.style.SecStyleNight);
                txtANXA.setTextAppearance(this, R.style.RuleStyleNight);
                txtANXB.setTextAppearance(this, R.style.RuleStyleNight);
                txtANXC.setTextAppearance(this, R.style.RuleStyleNight);
                txtANXD.setTextAppearance(this, R.style.RuleStyleNight);
                // Header text style and gn background are set together, as in the API 23 branch.
                txtPA.setTextAppearance(this, R.style.PartStyleNight);
                txtPA.setBackground(gn);
                txtPB.setTextAppearance(this, R.style.PartStyleNight);
                txtPB.setBackground(gn);
                txtPC.setTextAppearance(this, R.style.PartStyleNight);
                txtPC.setBackground(gn);
                txtPD.setTextAppearance(this, R.style.PartStyleNight);
                txtPD.setBackground(gn);
                txtPE.setTextAppearance(this, R.style.PartStyleNight);
                txtPE.setBackground(gn);
                txtPF.setTextAppearance(this, R.style.PartStyleNight);
                txtPF.setBackground(gn);
                txtANX.setTextAppearance(this, R.style.PartStyleNight);
                txtANX.setBackground(gn);

                // The containers are blacked out as in the API 23 branch, so old and new devices
                // end up with the same colours.
                linear_layout.setBackgroundColor(getResources().getColor(R.color.black));
                llToolbar.setBackgroundColor(getResources().getColor(R.color.black));
                txtTOC.setBackgroundColor(getResources().getColor(R.color.black));
                txtSpace.setTextColor(getResources().getColor(R.color.night_sec));
            }

    }


    //method for day mode
    private void DayThemeMode(){
        //adapt API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //set day colours
            txtR1.setTextAppearance(R.style.RuleStyle);
            // Mirror of NightThemeMode with the day styles; each view styled there must be styled
            // here too, or switching back leaves it in night colours.
            txtR2.setTextAppearance(R.style.RuleStyle);
            txtR3.setTextAppearance(R.style.RuleStyle);
            txtR4.setTextAppearance(R.style.RuleStyle);
            txtR5.setTextAppearance(R.style.RuleStyle);
            txtR6.setTextAppearance(R.style.RuleStyle);
            txtR7.setTextAppearance(R.style.RuleStyle);
            txtR8.setTextAppearance(R.style.RuleStyle);
            txtR9.setTextAppearance(R.style.RuleStyle);
            txtR10.setTextAppearance(R.style.RuleStyle);
            txtR11.setTextAppearance(R.style.RuleStyle);
            txtR12.setTextAppearance(R.style.RuleStyle);
            txtR13.setTextAppearance(R.style.RuleStyle);
            txtR14.setTextAppearance(R.style.RuleStyle);
            txtR15.setTextAppearance(R.style.RuleStyle);
            txtR16.setTextAppearance(R.style.RuleStyle);
            txtR17.setTextAppearance(R.style.RuleStyle);
            txtR18.setTextAppearance(R.style.RuleStyle);
            txtR19.setTextAppearance(R.style.RuleStyle);
            txtR20.setTextAppearance(R.style.RuleStyle);
            txtR21.setTextAppearance(R.style.RuleStyle);
            txtR22.setTextAppearance(R.style.RuleStyle);
            txtR23.setTextAppearance(R.style.RuleStyle);
            txtR24.setTextAppearance(R.style.RuleStyle);
            txtR25.setTextAppearance(R.style.RuleStyle);
            txtR26.setTextAppearance(R.style.RuleStyle);
            txtR27.setTextAppearance(R.style.RuleStyle);
            txtR28.setTextAppearance(R.style.RuleStyle);
            txtR29.setTextAppearance(R.style.RuleStyle);
            txtR30.setTextAppearance(R.style.RuleStyle);
            txtR31.setTextAppearance(R.style.RuleStyle);
            txtR32.setTextAppearance(R.style.RuleStyle);
            txtR33.setTextAppearance(R.style.RuleStyle);
            txtR34.setTextAppearance(R.style.RuleStyle);
            txtR35.setTextAppearance(R.style.RuleStyle);
            txtR36.setTextAppearance(R.style.RuleStyle);
            txtR37.setTextAppearance(R.style.RuleStyle);
            txtR38.setTextAppearance(R.style.RuleStyle);
            txtR39.setTextAppearance(R.style.RuleStyle);
            txtR40.setTextAppearance(R.style.RuleStyle);
            txtR41.setTextAppearance(R.style.RuleStyle);
            // Section entries return to SecStyle.
            txtPBS3.setTextAppearance(R.style.SecStyle);
            txtPB1.setTextAppearance(R.style.SecStyle);
            txtPB3.setTextAppearance(R.style.SecStyle);
            txtANXA.setTextAppearance(R.style.RuleStyle);
            txtANXB.setTextAppearance(R.style.RuleStyle);
            txtANXC.setTextAppearance(R.style.RuleStyle);
            txtANXD.setTextAppearance(R.style.RuleStyle);
            // Headers switch back to the day text style and the gd background.
            txtPA.setTextAppearance(R.style.PartStyle);
            txtPA.setBackground(gd);
            txtPB.setTextAppearance(R.style.PartStyle);
            txtPB.setBackground(gd);
            txtPC.setTextAppearance(R.style.PartStyle);
            txtPC.setBackground(gd);
            txtPD.setTextAppearance(R.style.PartStyle);
            txtPD.setBackground(gd);
            txtPE.setTextAppearance(R.style.PartStyle);
            txtPE.setBackground(gd);
            txtPF.setTextAppearance(R.style.PartStyle);
            txtPF.setBackground(gd);
            txtANX.setTextAppearance(R.style.PartStyle);
            txtANX.setBackground(gd);

            // Unlike night mode, the toolbar and table of contents get their own colours
            // (day_header_bg and day_toc_bg) instead of the root's white.
            linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            txtTOC.setBackgroundColor(getResources().getColor(R.color.day_toc_bg));
            txtSpace.setTextColor(getResources().getColor(R.color.day_sec));

        } else {
            //set day colours below API level 23
            txtR1.setTextAppearance(this, R.style.RuleStyle);
            // Same day styling through the (Context, int) overload for devices below API 23.
            txtR2.setTextAppearance(this, R.style.RuleStyle);
            txtR3.setTextAppearance(this, R.style.RuleStyle);
            txtR4.setTextAppearance(this, R.style.RuleStyle);
            txtR5.setTextAppearance(this, R.style.RuleStyle);
            txtR6.setTextAppearance(this, R.style.RuleStyle);
            txtR7.setTextAppearance(this, R.style.RuleStyle);
            txtR8.setTextAppearance(this, R.style.RuleStyle);
            txtR9.setTextAppearance(this, R.style.RuleStyle);
            txtR10.setTextAppearance(this, R.style.RuleStyle);
            txtR11.setTextAppearance(this, R.style.RuleStyle);
            txtR12.setTextAppearance(this, R.style.RuleStyle);
            txtR13.setTextAppearance(this, R.style.RuleStyle);
            txtR14.setTextAppearance(this, R.style.RuleStyle);
            txtR15.setTextAppearance(this, R.style.RuleStyle);
            txtR16.setTextAppearance(this, R.style.RuleStyle);
            txtR17.setTextAppearance(this, R.style.RuleStyle);
            txtR18.setTextAppearance(this, R.style.RuleStyle);
            txtR19.setTextAppearance(this, R.style.RuleStyle);
            txtR20.setTextAppearance(this, R.style.RuleStyle);
            txtR21.setTextAppearance(this, R.style.RuleStyle);
            txtR22.setTextAppearance(this, R.style.RuleStyle);
            txtR23.setTextAppearance(this, R.style.RuleStyle);
            txtR24.setTextAppearance(this, R.style.RuleStyle);
            txtR25.setTextAppearance(this, R.style.RuleStyle);
            txtR26.setTextAppearance(this, R.style.RuleStyle);
            txtR27.setTextAppearance(this, R.style.RuleStyle);
            txtR28.setTextAppearance(this, R.style.RuleStyle);
            txtR29.setTextAppearance(this, R.style.RuleStyle);
            txtR30.setTextAppearance(this, R.style.RuleStyle);
            txtR31.setTextAppearance(this, R.style.RuleStyle);
            txtR32.setTextAppearance(this, R.style.RuleStyle);
            txtR33.setTextAppearance(this, R.style.RuleStyle);
            txtR34.setTextAppearance(this, R.style.RuleStyle);
            txtR35.setTextAppearance(this, R.style.RuleStyle);
            txtR36.setTextAppearance(this, R.style.RuleStyle);
            txtR37.setTextAppearance(this, R.style.RuleStyle);
            txtR38.setTextAppearance(this, R.style.RuleStyle);
            txtR39.setTextAppearance(this, R.style.RuleStyle);
            txtR40.setTextAppearance(this, R.style.RuleStyle);
            txtR41.setTextAppearance(this, R.style.RuleStyle);
            txtPBS3.setTextAppearance(this, R.style.SecStyle);
            txtPB1.setTextAppearance(this, R.style.SecStyle);
            txtPB3.setTextAppearance(this, R.style.SecStyle);
            txtANXA.setTextAppearance(this, R.style.RuleStyle);
            txtANXB.setTextAppearance(this, R.style.RuleStyle);
            txtANXC.setTextAppearance(this, R.style.RuleStyle);
            txtANXD.setTextAppearance(this, R.style.RuleStyle);
            txtPA.setTextAppearance(this, R.style.PartStyle);
            txtPA.setBackground(gd);
            txtPB.setTextAppearance(this, R.style.PartStyle);
            txtPB.setBackground(gd);
            txtPC.setTextAppearance(this, R.style.PartStyle);
            txtPC.setBackground(gd);
            txtPD.setTextAppearance(this, R.style.PartStyle);
            txtPD.setBackground(gd);
            txtPE.setTextAppearance(this, R.style.PartStyle);
            txtPE.setBackground(gd);
            txtPF.setTextAppearance(this, R.style.PartStyle);
            txtPF.setBackground(gd);
            txtANX.setTextAppearance(this, R.style.PartStyle);
            txtANX.setBackground(gd);

            // Container colours match the API 23 day branch.
            linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            txtTOC.setBackgroundColor(getResources().getColor(R.color.day_toc_bg));
            txtSpace.setTextColor(getResources().getColor(R.color.day_sec));

        }

    }

    //popup menu offering the switch to day mode
    public void showDayModeMenu(){
        // The menu and its callback are rebuilt on every tap, so nothing carries over between
        // taps.
        MenuBuilder mb = new MenuBuilder(this);

        //getting the menu from XML
        new MenuInflater(this).inflate(R.menu.menu_main_without_home_day_mode, mb);

        // Anchored to img_menu so the popup opens next to the button.
        MenuPopupHelper mpp = new MenuPopupHelper(this, mb, img_menu);

        //for adding icons property force true
        mpp.setForceShowIcon(true);

        //set callback for clicked item
        mb.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                //clicked item ID of Menu
                if (item.getItemId()==R.id.search) {
                    onSearchRequested();
                    // Returning true marks the item as handled.
                    return true;
                }else if(item.getItemId()==R.id.sun_moon){
                    // Always true, so picking the item always switches the mode.
                    if (mThemeId) {
                        Toast.makeText(General.this, "Day mode enabled", Toast.LENGTH_SHORT).show();
                        // commit writes synchronously, so the day pair (KEY_MODE=1, KEY_MODE1=2)
                        // is stored before the repaint, and the next menu tap in onClick reads it
                        // and shows the night-mode menu.
                        sharedPreferences1.edit().putInt(KEY_MODE1, 2).commit();
                        sharedPreferences.edit().putInt(KEY_MODE, 1).commit();
                        // The views already exist, so the visible change comes from this repaint
                        // and not from the setTheme call after it.
                        DayThemeMode();
                        setTheme(R.style.AppFullScreenThemeNight);
                    }
                    //return true/false based on item click events
                    return true;
                }
                // Any other item id is left unhandled.
                return false;
            }

            // Nothing needs to happen when the menu mode changes.
            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });

        // Shows the popup built above, anchored to img_menu.
        mpp.show();
    }

    //popup menu offering the switch to night mode

    public void showNightModeMenu(){
        // Counterpart of showDayModeMenu with the night-mode menu resource; each menu has to
        // define R.id.search and R.id.sun_moon for these branches to be reachable.
        MenuBuilder mb = new MenuBuilder(this);

        //getting the menu from XML
        new MenuInflater(this).inflate(R.menu.menu_main_without_home_night_mode, mb);

        MenuPopupHelper mpp = new MenuPopupHelper(this, mb, img_menu);

        //for adding icons property force true
        mpp.setForceShowIcon(true);

        // The callback handles the same two items as the day-mode popup but writes the opposite
        // pair.
        mb.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                //clicked item ID of Menu
                if (item.getItemId()==R.id.search) {
                    // Same search action as in the day-mode popup.
                    onSearchRequested();
                    return true;
                }else if(item.getItemId()==R.id.sun_moon){
                    if (mThemeId) {
                        // Writes the night pair (KEY_MODE1=1, KEY_MODE=2) that onCreate and
                        // onClick test for; writing only one file would leave a pair that reads as
                        // day.
                        sharedPreferences1.edit().putInt(KEY_MODE1, 1).commit();
                        sharedPreferences.edit().putInt(KEY_MODE, 2).commit();
                        Toast.makeText(General.this, "Night mode enabled", Toast.LENGTH_SHORT).show();
                        // Repaints at once, so the switch shows without recreating the activity.
                        NightThemeMode();
                        setTheme(R.style.AppFullScreenTheme);
                    }
                    // The item counts as handled even if the guarded body did not run.
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });

        // Shows the popup built above; a new MenuBuilder and callback are created for each tap.
        mpp.show();
    }


}
