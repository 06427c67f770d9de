/*
 * Computes a fee from a chosen case type and an entered amount and shows it on screen. Pressing
 * the button parses the amount on the UI thread. A new thread then runs price, which picks a flat
 * value, a banded formula or measureW by spinner position, and sends message 0 (no result) or 1
 * (success) to a Handler on the main thread. The fee crosses threads in the result field, which is
 * written before message 1 is sent and read when that message is handled. The shared
 * Info.mLeftAppInfoList supplies the header colour and is saved to and restored from the instance
 * state under the key "MainBean".
 */
package com.bramefen.app.advanced;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class Susong_Price_Activity extends SwipeBackActivity
{
    private Button btn_js;
    private TextView tv;
    private EditText et;
    private Spinner spinner;
    /**
     * Case-type labels from R.array.susong_class; their order is the spinner order, and the
     * spinner position is the case number in price, so reordering them changes which formula each
     * label gets.
     */
    private String[] item;
    /**
     * Latest spinner position, read by the worker thread as the case number; it is 0, the first
     * label, until a selection event arrives.
     */
    private int position;
    private TextView back;
    private TextView title;
    private TextView tv_instrouction;
    /**
     * Amount parsed at the latest button press, with blank input counted as 0.0; the worker thread
     * reads it when it calls price.
     */
    private Double price_js;
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.susong_price_activity);
        // This restores the shared Info.mLeftAppInfoList after the process is recreated. It has to
        // run before initView, which reads its colour bean straight away.
        if(savedInstanceState != null)
        {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        initView();
        myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stored under the same "MainBean" key that onCreate reads back, so the two keys must stay
        // identical.
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    private void initView()
    {
        LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // The header colour comes from the colour bean's mod_top_bg string, converted by
        // UtilsTool.change2RGB.
        liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
        title = (TextView) findViewById(R.id.img_title);
        title.setText("计算工具");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                scrollToFinishActivity();
            }
        });
        btn_js = (Button) findViewById(R.id.btn_jisuan);
        // Positions in this array map one-to-one onto cases 0 to 13 in price; a position past 13
        // falls to the default and gives -1.
        item = getResources().getStringArray(R.array.susong_class);
        tv = (TextView) findViewById(R.id.tv);
        tv_instrouction = (TextView) findViewById(R.id.tv_instrouction);
        spinner = (Spinner) findViewById(R.id.susong_spinner);
        et = (EditText) findViewById(R.id.susong_edit);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, item);
        adapter.setDropDownViewResource(R.layout.drop_down_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                position = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        btn_js.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty or blank input counts as 0.0. Non-numeric text (such as a lone ".") gets
                // the same "no result" message as an unknown case.
                if(TextUtils.isEmpty(et.getText().toString().trim()))
                {
                    price_js = 0.0;
                }
                else
                {
                    try
                    {
                        // Double.parseDouble also accepts forms such as "1e5" (100000) and "NaN";
                        // a NaN amount fails every comparison, so cases 0, 1, 2, 5 and 8 return -1
                        // and show the no-result message.
                        price_js = Double.parseDouble(et.getText().toString().trim());
                    }
                    catch(NumberFormatException e)
                    {
                        // Unparsable text is reported at once, with no delay, and returns before
                        // any thread starts, leaving result from the previous press untouched.
                        handler.sendEmptyMessage(0);
                        return;
                    }
                }
                // A new thread starts on every press; position and price_js are fields read inside
                // run, so they hold whatever values they have when run executes.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        result = price(position, price_js);
                        Message msg = new Message();
                        if(result == -1)
                        {
                            msg.what = 0;
                            // Both outcomes are posted with the same 100 ms delay before the
                            // handler runs on the main thread.
                            handler.sendMessageDelayed(msg, 100);
                        }
                        else
                        {
                            msg.what = 1;
                            handler.sendMessageDelayed(msg, 100);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Last computed fee, written by the worker thread and read by handleMessage.
     */
    double result;
    /**
     * Created as the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views; code 0 clears the output and code 1 shows the stored fee.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 0:
                    tv_instrouction.setVisibility(View.INVISIBLE);
                    tv.setText("");
                    Toast.makeText(getApplicationContext(), "未计算出结果", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The shown figure is result divided by 2: blank input with the first case
                    // gives measureW(0.0) = 50, displayed as 25.0元.
                    tv.setText("应缴纳诉费 :  " + result / 2 + "元");
                    tv_instrouction.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    // Fee for the case type at the given spinner position; -1 when the type is unknown
    private double price(int position, double price_js)
    {
        // This local shadows the result field; it stays -1 for positions outside 0 to 13, which
        // drop through to the default.
        double result = -1;
        switch(position)
        {
            case 0:
                result = measureW(price_js);
                break;
            case 1:
                // Flat 150 up to 200000; above that, 300 plus 0.5% of the excess, e.g. 300000
                // gives 300 + 100000 × 0.005 = 800.
                if(price_js <= 200000)
                {
                    result = 150;
                    break;
                }
                else if(price_js > 200000)
                {
                    result = 300 + (price_js - 200000) * 0.005;
                }
                break;
            case 2:
                // Flat 300 up to 50000, then 1% of the excess up to 100000 (80000 gives 600), then
                // 800 plus 0.5% of the excess over 100000 (200000 gives 1300); at 100000 the
                // middle formula also gives 800.
                if(price_js <= 50000)
                {
                    result = 300;
                    break;
                }
                else if(price_js > 50000 && price_js <= 100000)
                {
                    result = 300 + (price_js - 50000) * 0.01;
                    break;
                }
                else if(price_js > 10000)
                {
                    result = 800 + (price_js - 100000) * 0.005;
                }
                break;
            case 3:
                result = 70;
                break;

            case 4:
                result = 750;
                break;

            case 5:
                result = measureW(price_js);
                break;

            case 6:
                result = 10;
                break;

            case 7:
                // One third of the amount, with no band or cap; 900 gives 300.
                result = price_js / 3;
                break;

            case 8:
                // 30 up to 1000, then 1% of the excess up to 100000 (50000 gives 520, 100000 gives
                // 1020), then 1020 plus 0.5% of the excess, capped at 5000, which the formula
                // reaches at 896000.
                if(price_js <= 1000)
                {
                    result = 30;
                    break;
                }
                else if(price_js > 1000 && price_js <= 100000)
                {
                    result = 30 + (price_js - 1000) * 0.01;
                    break;
                }
                else if(price_js > 100000)
                {
                    result = 1020 + (price_js - 100000) * 0.005;
                    if(result > 5000)
                    {
                        result = 5000;
                        break;
                    }
                }
                break;
            case 9:
                result = 100;
                break;

            case 10:
                result = 400;
                break;

            case 11:
                // Half of measureW, capped at 300000; the cap applies once measureW exceeds
                // 600000, which happens above an amount of 111640000.
                result = measureW(price_js) / 2;
                if(result > 300000)
                {
                    result = 300000;
                    break;
                }
                break;

            case 12:
                result = 50;
                break;

            case 13:
                result = 70;
                break;
            default:
                break;
          
        }
        return result;
    }

    /**
     * Banded tariff where each band is linear and adjacent bands agree at their limits, e.g.
     * 100000 gives 2300 from both the second and third formulas and 200000 gives 4300; 50000 gives
     * 50000 × 0.025 − 200 = 1050.
     */
    private double measureW(Double price_js)
    {
        // Stays -1 only when the amount fails every comparison, as NaN does; every other value,
        // including infinity, lands in some band.
        double result = -1;
        // Any amount up to 10000, including 0 and negatives, yields the flat 50.
        if(price_js <= 10000)
        {
            result = 50;
        }
        else if(price_js > 1000 && price_js <= 100000)
        {
            result = price_js * 0.025 - 200;
        }
        else if(price_js > 100000 && price_js <= 200000)
        {
            result = price_js * 0.02 + 300;
        }
        else if(price_js > 200000 && price_js <= 500000)
        {
            result = price_js * 0.015 + 1300;
        }
        else if(price_js > 500000 && price_js <= 1000000)
        {
            result = price_js * 0.01 + 3800;
        }
        else if(price_js > 1000000 && price_js <= 2000000)
        {
            result = price_js * 0.009 + 4800;
        }
        else if(price_js > 2000000 && price_js <= 5000000)
        {
            result = price_js * 0.008 + 6800;
        }
        else if(price_js > 5000000 && price_js <= 10000000)
        {
            result = price_js * 0.007 + 11800;
        }
        else if(price_js > 10000000 && price_js <= 20000000)
        {
            result = price_js * 0.006 + 21800;
        }
        else if(price_js > 2000000)
        {
            result = price_js * 0.005 + 41800;
        }
        return result;
    }
}
