/*
 * Shows a live list of scheduled matches and a row of channel links read from Firestore, with a
 * background image, header texts and two kinds of pop-up. onCreate binds views and share buttons
 * and schedules the block alert and the promotional dialog. onResume starts a one-shot fetch of
 * the info documents, registers snapshot listeners for the match and channel documents, and starts
 * connectivity polling. Each poll runs an InternetTask whose result calls onDataLoaded or
 * onNoInternetConnection, and getDataFlag decides whether a successful poll reloads everything.
 * Fields such as text, enable and image are written by DataFetchTask off the main thread and read
 * in its onPostExecute.
 */
package com.zendelio.crack;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendelio.crack.adapters.PlayListAdapter;
import com.zendelio.crack.adapters.PlayListAdapterChannel;
import com.zendelio.crack.models.Items;
import com.zendelio.crack.models.ItemsChannel;
import com.zendelio.crack.models.PlayList;
import com.zendelio.crack.models.PlayListChannel;
import com.zendelio.crack.utils.ShareClickListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public class PlayListActivity extends AppCompatActivity implements DataCallback{

    /**
     * Preferences file and key that hold the wall-clock time in milliseconds when the promotional
     * dialog was last shown; showDialog compares against it to enforce the wait.
     */
    private static final String PREFS_NAME = "DialogPrefs";
    private static final String LAST_DIALOG_TIME = "lastDialogTime";
    FirebaseFirestore db = FirebaseFirestore.getInstance();

    private final Handler handler = new Handler();
    TextView txtSubtitle, txtTitle,textViewInfo, channeltxt,textViewTop;
    ImageView imgBackground;
    CardView noInternetCardView, cardViewPartidos;
    /**
     * True once data counts as loaded, whether set by onDataLoaded or by the channel listener.
     * onNoInternetConnection clears it, so the next successful poll reloads all data.
     */
    Boolean getDataFlag = false;
    ScrollView scrolltext;
    /**
     * Minutes to wait between promotional dialogs, taken from the "tiempoEspera" field, or 100
     * when that field is empty.
     */
    Integer tiempoEsperaDialog;
    ProgressBar progressBar;
    String titleDialog, activateDialog, subtitleDialog, urlDialog, imageDialog;
    Integer opcion = 1;
    /**
     * Document with the numbered match fields read by getDataPartidos. The same collection also
     * holds the documents read by DataFetchTask.
     */
    private static final String DOCUMENT_ID = "iYphbXKQZLf1LxdjTaVK";
    private static final String COLLECTION_NAME = "Fix_event";
    /**
     * Filled by DataFetchTask in the background and applied in its onPostExecute. The empty-string
     * defaults let the isEmpty checks there run before any document has been read.
     */
    String text = "";
    String enable = "";
    String image = "";
    String title = "";
    String subTitle = "";
    RecyclerView rv_playlist;
    RecyclerView rv_channel;
    private ArrayList<PlayList> list;
    private ArrayList<PlayListChannel> listChannel;
    private TextView textViewDay;
    String textDay = "";
    String textTop = "";
    /**
     * The snapshot listeners of the pop-up, the match list and the channel documents. Each list
     * listener is replaced when registered again and removed in onPause; the pop-up's in onDestroy.
     */
    private ListenerRegistration popUpListener, partidosListener, esconderListener, canalesListener;
    /**
     * Most recent connectivity check, kept so that a new one starts only after it has finished.
     */
    private InternetTask internetTask;
    /**
     * Polls connectivity every 800 ms while the screen is resumed. Each run starts a new
     * InternetTask, unless the previous one is still running, and then reschedules itself.
     * onPause removes it, so polling stops in the background.
     */
    private Runnable checkInternetRunnable = new Runnable() {
        @Override
        public void run() {
            checkInternetAndLoadData();
            handler.postDelayed(this, 800);
        }
    };

    /**
     * Data loading is left to onResume, so it restarts each time the screen comes back. Only the
     * block alert and the promotional dialog are set up once per creation.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        opcion = 1;
        ImageView facebookImg = findViewById(R.id.img_facebook);
        ImageView twitterImg = findViewById(R.id.img_twitter);
        ImageView instagramImg = findViewById(R.id.img_instagram);
        ImageView whatsAppImg = findViewById(R.id.img_whatsapp);
        ImageView play_store = findViewById(R.id.play_store);

        rv_playlist = findViewById(R.id.rv_playlist);
        rv_channel = findViewById(R.id.rv_channel);
        imgBackground = findViewById(R.id.imgBackground);
        textViewDay = findViewById(R.id.textViewDay);
        noInternetCardView = findViewById(R.id.noInternetCardView);
        cardViewPartidos = findViewById(R.id.middleCardView);
        textViewTop = findViewById(R.id.textChannel);
        channeltxt = findViewById(R.id.channeltxt);
        progressBar = findViewById(R.id.progressBar);
        textViewInfo = findViewById(R.id.textview_info);
        scrolltext = findViewById(R.id.scroll_text);
        // Both checks run 300 ms after creation, each from its own Handler, and neither depends on
        // the other.
        new Handler().postDelayed(this::checkAlertBlock, 300);
        new Handler().postDelayed(this::checkDialog, 300);


        // Each share button passes the target app's package name and the same message to
        // ShareClickListener.
        facebookImg.setOnClickListener(new ShareClickListener(this, "com.facebook.orca",
                "Mirá esta app que encontré para mirar fútbol: " + "play.google.com/store/apps/details?id=com.zendelio.crack"));

        twitterImg.setOnClickListener(new ShareClickListener(this, "com.twitter.android",
                "Mirá esta app que encontré para mirar fútbol: " + "play.google.com/store/apps/details?id=com.zendelio.crack"));

        instagramImg.setOnClickListener(new ShareClickListener(this, "com.instagram.android",
                "Mirá esta app que encontré para mirar fútbol: " + "play.google.com/store/apps/details?id=com.zendelio.crack"));

        whatsAppImg.setOnClickListener(new ShareClickListener(this, "com.whatsapp",
                "Mirá esta app que encontré para mirar fútbol: " + "play.google.com/store/apps/details?id=com.zendelio.crack"));

        // Opens the store page given by the play_store string resource.
        play_store.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.play_store)))));
    }


    /**
     * Starts all three loads at once, then begins polling 800 ms later. If the first successful
     * poll finds getDataFlag still false, because the channel listener has not answered yet,
     * onDataLoaded starts the loads a second time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataMethod();
        getDataPartidos();
        getDataChannel();
        handler.postDelayed(checkInternetRunnable, 800);
    }

    /**
     * Stops polling and detaches the three list listeners, so snapshot updates do not reach views
     * while the screen is hidden. The listeners are non-null here because onResume assigns all
     * three before any pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(checkInternetRunnable);
        partidosListener.remove();
        esconderListener.remove();
        canalesListener.remove();
    }

    /**
     * The pop-up listener is removed only here, so it stays attached across pause and resume.
     */
    @Override
    protected void onDestroy() {
        if (popUpListener != null) {
            popUpListener.remove();
        }
        super.onDestroy();
    }

    /**
     * Opens OpenScreenShare. The View parameter matches the signature of a layout onClick handler.
     */
    public void toCast(View view) {
        Intent intent = new Intent(this, OpenScreenShare.class);
        startActivity(intent);
    }

    /**
     * Listens to one Pop_up document. Each change re-reads the title, subtitle, image, url and
     * wait, then calls showDialog when "activate" is non-empty. A missing field makes toString
     * throw; the catch logs it and no dialog is shown for that snapshot.
     */
    private void checkDialog() {
        popUpListener = db.collection("Pop_up")
                .document("q4JZQ0zMSajZ6Fbpmvz5")
                .addSnapshotListener((value, error) -> {
                    try {
                        if (value != null && value.exists()) {
                            titleDialog = value.getData().get("title").toString();
                            activateDialog = value.getData().get("activate").toString();
                            subtitleDialog = value.getData().get("subtitle").toString();
                            imageDialog = value.getData().get("image").toString();
                            urlDialog = value.getData().get("url").toString();

                            // An empty value selects the 100-minute default. A non-numeric value
                            // throws NumberFormatException from parseInt, which the catch below
                            // logs.
                            String stringScheduleMinutes = value.getData().get("tiempoEspera").toString();

                            if (stringScheduleMinutes.isEmpty()) {
                                tiempoEsperaDialog = 100;
                            } else {
                                tiempoEsperaDialog = Integer.parseInt(value.getData().get("tiempoEspera").toString());
                            }

                            if (!activateDialog.isEmpty()) {
                                showDialog();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception ", "Home -> ", e);
                    }
                });

    }

    /**
     * Records the current wall-clock time. apply writes asynchronously, and later reads in this
     * process already see the new value.
     */
    private void saveLastDialogTime() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAST_DIALOG_TIME, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    private long getLastDialogTime() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getLong(LAST_DIALOG_TIME, 0);
    }

    /**
     * Shows the promotional dialog only when at least tiempoEsperaDialog minutes have passed since
     * it was last shown. A snapshot arriving within that time builds nothing.
     */
    private void showDialog() {
        long lastDialogTime = getLastDialogTime();
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // A zero or negative wait becomes 1 minute, so the dialog can appear at most once every
        // 60,000 ms.
        if (tiempoEsperaDialog <= 0) {
            tiempoEsperaDialog = 1;
        }

        int oneMinuteInMillis = 60 * 1000;

        // The wait is in minutes. For example, 100 gives 6,000,000 ms. The product is long
        // arithmetic, so long waits do not wrap around. On first run the stored time is 0,
        // so the wait has always elapsed.
        if (currentTime - lastDialogTime >= (long) tiempoEsperaDialog * oneMinuteInMillis) {
            Dialog dialog = new Dialog(PlayListActivity.this, R.style.DialogStyle);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_window);

            Button btnYes = dialog.findViewById(R.id.btn_yes);
            Button btnNo = dialog.findViewById(R.id.btn_no);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
            ImageView imgDialog = dialog.findViewById(R.id.img_dialog);

            txtTitle.setText(titleDialog);
            txtSubtitle.setText(subtitleDialog);

            // Loads the pop-up image with the application context, so the request is not tied to
            // this activity's lifecycle.
            Glide.with(getApplicationContext()).load(imageDialog).into(imgDialog);

            btnNo.setOnClickListener(v -> dialog.dismiss());
            btnYes.setOnClickListener(v -> {
                // The Yes button opens urlDialog in whatever app handles that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlDialog)));
                dialog.dismiss();
            });

            // The dialog appears one second later, unless the screen has closed by then. The time
            // is saved only when it is actually shown, so a dialog that never appears does not
            // restart the wait.
            new Handler().postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                    saveLastDialogTime();
                }
            }, 1000);
        }
    }

    /**
     * Reads the Alert_block collection once and uses only its first document. If that document's
     * message or url is non-empty, a non-cancelable alert appears, and both buttons finish the
     * activity. An empty collection or a missing field throws, and the catch logs it without
     * showing anything.
     */
    private void checkAlertBlock() {
        db.collection("Alert_block").get().addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    QuerySnapshot result = task.getResult();

                    String titulo = Objects.requireNonNull(result.getDocuments().get(0).getData().get("titulo")).
                            toString();

                    String body = Objects.requireNonNull(result.getDocuments().get(0).getData().get("message")).
                            toString();

                    String url = Objects.requireNonNull(result.getDocuments().get(0).getData().get("url")).
                            toString();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage(body);
                    builder.setTitle(titulo);

                    builder.setCancelable(false);
                    // The positive button opens the url first when there is one, then closes this
                    // screen either way.
                    builder.setPositiveButton("Descargar", (dialog, which) -> {
                        if (!url.isEmpty()) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        finish();
                    });
                    builder.setNegativeButton("No", (dialog, which) -> {
                        finish();
                    });
                    AlertDialog alertDialog = builder.create();
                    // A title alone does not show the alert: the message and url must not both be
                    // empty.
                    if (!body.isEmpty() || !url.isEmpty()) {
                        alertDialog.show();
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", " " + e);
            }
        });
    }

    /**
     * With polls every 800 ms and a connect timeout of 1.5 s, checks could overlap. This guard
     * starts a new task only when none exists or the last one has finished.
     */
    private void checkInternetAndLoadData() {
        if (internetTask == null || internetTask.getStatus() == AsyncTask.Status.FINISHED) {
            internetTask = new InternetTask(this);
            internetTask.execute();
        }
    }

    /**
     * DataThread's only work is to execute a DataFetchTask.
     */
    private void dataMethod() {
        DataThread dataThread = new DataThread();
        dataThread.start();
    }

    /**
     * Runs on the main thread through InternetTask.onPostExecute. It restores the normal status
     * bar color and hides the offline card on every successful poll, but reloads data only when
     * getDataFlag is false.
     */
    @Override
    public void onDataLoaded() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
        noInternetCardView.setVisibility(View.GONE);
        if (!getDataFlag) {
            Log.d("getDataFlag", "ENTERED");
            getDataFlag = true;
            dataMethod();
            getDataPartidos();
            getDataChannel();
        }
    }

    /**
     * Turns the status bar red_offline, shows the offline card and clears getDataFlag, so the next
     * successful poll reloads everything.
     */
    @Override
    public void onNoInternetConnection() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this,R.color.red_offline));

        noInternetCardView.setVisibility(View.VISIBLE);
        getDataFlag = false;
    }

    // Converts an hour and minute given in Buenos Aires time today to the device's time zone.
    private String setTimeDifference(String horas, String minutos) {

        // The device's current default zone is the target of the conversion.
        TimeZone myTimeZone = TimeZone.getDefault();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");

        // Today's date in Buenos Aires gives the offsets in effect now. For example, 21:30 in
        // Buenos Aires (UTC-3) becomes 02:30 on a device in a UTC+2 zone. A non-numeric hour or
        // minute throws NumberFormatException.
        return ZonedDateTime.of(
                LocalDate.now(ZoneId.of("America/Argentina/Buenos_Aires")).atTime(Integer.parseInt(horas), Integer.parseInt(minutos)),
                ZoneId.of("America/Argentina/Buenos_Aires")
        ).withZoneSameInstant(ZoneId.of(myTimeZone.getID())).format(dateTimeFormatter);
    }

    /**
     * Shows the progress bar, then replaces any existing listener on the match document. Each
     * snapshot rebuilds the whole list from the fields titleN, statusN, hourN, imageN and linkN
     * for N from 1 to 149, plus "off_status", and installs a new adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getDataPartidos () {
        progressBar.setVisibility(View.VISIBLE);
        if (partidosListener != null) {
            partidosListener.remove();
        }
        partidosListener = db.collection(COLLECTION_NAME)
                .document(DOCUMENT_ID)
                .addSnapshotListener((value, error) -> {
                    try {
                        if (value != null && value.exists()) {
                            progressBar.setVisibility(View.GONE);
                            cardViewPartidos.setVisibility(View.VISIBLE);
                            ArrayList<String> title = new ArrayList<>();
                            ArrayList<String> subTitle = new ArrayList<>();
                            ArrayList<String> url = new ArrayList<>();
                            ArrayList<String> status = new ArrayList<>();
                            ArrayList<String> image = new ArrayList<>();
                            ArrayList<String> hour = new ArrayList<>();
                            ArrayList<String> minute = new ArrayList<>();

                            String estadoOff = value.getString("off_status");

                            // A missing title, status or hour field gives null, and split throws.
                            // The catch drops that whole update and keeps the previous adapter.
                            for (int i = 1; i < 150; i++) {
                                String titulo = value.getString("title" + i);
                                String estado = value.getString("status" + i);
                                String hora = value.getString("hour" + i);
                                String imagen = value.getString("image" + i);

                                // For example, the title "River vs Boca;Copa" gives the title
                                // "River vs Boca" and the subtitle "Copa". The hour "21:30" gives
                                // hour "21" and minute "30", and "21" alone gives minute "00".
                                String[] array = titulo.split("[\\;]");
                                String[] arrayStatus = estado.split("[\\;]");
                                String[] arrayHour = hora.split("[\\:]");

                                    title.add(array[0]);
                                    subTitle.add(array.length > 1 ? array[1] : "");
                                    status.add(arrayStatus[0]);
                                    hour.add(arrayHour[0]);
                                    minute.add(arrayHour.length > 1 ? arrayHour[1] : "00");
                                    image.add(imagen);
                                    url.add(value.getString("link" + i));
                            }

                            list = new ArrayList<>();
                            PlayList playList = new PlayList();
                            Items items = new Items();
                            ArrayList<Items> itemsList = new ArrayList<>();
                            ArrayList<String> urlList = new ArrayList<>();
                            ArrayList<String> imageList = new ArrayList<>();

                            // Index i here is field number i+1. An entry is kept only when its
                            // image, title, link and hour are all non-empty. Each kept entry
                            // becomes its own PlayList holding one Items with one image and one
                            // link, and fresh objects are started for the next one.
                            for (int i = 0; i < 149; i++) {
                                    if (!image.get(i).isEmpty()
                                            && !title.get(i).isEmpty()
                                            && !url.get(i).isEmpty()
                                            && !hour.get(i).isEmpty()) {
                                        list.add(playList);
                                        items.setTitle2(title.get(i));
                                        items.setTitle(subTitle.get(i));
                                        // The timer shows the start converted to the device zone.
                                        items.setTimer(setTimeDifference(hour.get(i),minute.get(i)));
                                        imageList.add(image.get(i));
                                        items.setImageList(imageList);
                                        urlList.add(url.get(i));
                                        items.setUrlList(urlList);

                                        // Without a status, the second status line is "off_status"
                                        // followed by the hour as stored, e.g. "21:30", not the
                                        // converted time.
                                        if (!status.get(i).isEmpty()) {
                                            items.setStatus(status.get(i));
                                        } else {
                                            items.setStatus2(estadoOff + " " + hour.get(i) + ":" + minute.get(i));
                                        }

                                        itemsList.add(items);
                                        playList.setItems(itemsList);
                                        playList = new PlayList();
                                        itemsList = new ArrayList<>();
                                        imageList = new ArrayList<>();
                                        items = new Items();
                                        urlList = new ArrayList<>();
                                    }
                            }
                            // The last PlayList, never filled, is appended as well. The loop below
                            // turns its null item list into an empty one, so the adapter gets one
                            // extra entry with no items.
                            list.add(playList);
                            PlayListAdapter playListAdapter = new PlayListAdapter();

                            // Items without a title are merged into the previous item's links.
                            for (int i = 0; i < list.size(); i++) {
                                ArrayList<Items> items1 = list.get(i).getItems();
                                if(items1 != null) {
                                    int j = 0;
                                    while (j < items1.size()) {
                                        if (items1.get(j).getTitle2() == null && j > 0) {
                                            list.get(i).getItems().get(j - 1).getUrlList().addAll(items1.get(j).getUrlList());
                                            items1.remove(j);
                                            continue;
                                        }
                                        j++;
                                    }
                                }else{
                                    list.get(i).setItems(new ArrayList<>());
                                }
                            }
                            // The list is assigned before setAdapter, and each snapshot uses a new
                            // adapter instead of notifying the old one.
                            playListAdapter.list = list;
                            rv_playlist.setAdapter(playListAdapter);
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                });

    }

    /**
     * Registers two listeners: one document decides whether the channel row is visible, the other
     * supplies its links. Both are always registered together, so a non-null esconderListener
     * means canalesListener exists too.
     */
    private void getDataChannel () {
        if (esconderListener != null) {
            esconderListener.remove();
            canalesListener.remove();
        }
        esconderListener = db.collection("Fix_channels")
                .document("Cardview_Canales")
                .addSnapshotListener((value, error) -> {
                    try {
                        if (value != null && value.exists()) {
                                // Any non-empty "esconder" value hides the channel list and its
                                // heading. An empty value shows them.
                                String comprobar = value.getData().get("esconder").toString();

                            if (!comprobar.isEmpty()) {
                                rv_channel.setVisibility(View.GONE);
                                channeltxt.setVisibility(View.GONE);
                            }else{
                                rv_channel.setVisibility(View.VISIBLE);
                                channeltxt.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                });


        // Reads linkN and imageN for N from 1 to 39. A missing field makes toString throw, and the
        // catch drops that update. Each pair with both values non-empty becomes its own
        // PlayListChannel holding one ItemsChannel, and one unfilled PlayListChannel is appended
        // at the end.
        canalesListener = db.collection("Fix_channels")
                .document("C74MxkalmaB7TP18GSqp")
                .addSnapshotListener((value, error) -> {
                    ArrayList<String> url = new ArrayList<>();
                    ArrayList<String> image = new ArrayList<>();
                    try {
                        if (value != null && value.exists()) {

                            for (int i = 1; i < 40; i++) {

                                    url.add(value.getData().get("link" + i).toString());
                                    image.add(value.getData().get("image" + i).toString());
                            }

                            listChannel = new ArrayList<>();
                            PlayListChannel playList = new PlayListChannel();
                            ItemsChannel items = new ItemsChannel();

                            ArrayList<ItemsChannel> itemsList = new ArrayList<>();
                            ArrayList<String> urlList = new ArrayList<>();
                            ArrayList<String> imageList = new ArrayList<>();

                            for (int i = 0; i < 39; i++) {
                                if (!image.get(i).isEmpty() && !url.get(i).isEmpty()) {
                                    listChannel.add(playList);

                                    imageList.add(image.get(i));
                                    items.setImageList(imageList);

                                    urlList.add(url.get(i));

                                    items.setUrlList(urlList);

                                    itemsList.add(items);



                                    playList.setItems(itemsList);

                                    playList = new PlayListChannel();
                                    itemsList = new ArrayList<>();
                                    imageList = new ArrayList<>();
                                    items = new ItemsChannel();
                                    urlList = new ArrayList<>();
                                }
                            }
                            listChannel.add(playList);
                            PlayListAdapterChannel playListAdapter = new PlayListAdapterChannel();

                            // A PlayListChannel with null items, such as the trailing one, gets an
                            // empty list before it reaches the adapter.
                            for (int i = 0; i < listChannel.size(); i++) {
                                if(listChannel.get(i).getItems() != null) {
                                    for (int j = 0; j < listChannel.get(i).getItems().size(); j++) {
                                        if (listChannel.get(i).getItems().get(j).getUrlList() == null) {
                                            if (j > 0) {
                                                listChannel.get(i).getItems().get(j - 1).getUrlList().
                                                        addAll(listChannel.get(i).getItems().get(j).getUrlList());
                                                listChannel.get(i).getItems().remove(j);
                                            }
                                        }
                                    }
                                }else{
                                    listChannel.get(i).setItems(new ArrayList<>());
                                }
                            }
                            playListAdapter.list = listChannel;
                            rv_channel.setAdapter(playListAdapter);
                            // Marks data as loaded, so the next successful poll does not reload
                            // again.
                            getDataFlag = true;
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                });
    }

    /**
     * Probes a connectivity-check endpoint off the main thread. It counts as online only when the
     * response is 204 with a zero-length body. Any other code or a body, such as a login page,
     * counts as offline.
     */
    private class InternetTask extends AsyncTask<Void, Void, Boolean> {
        private final DataCallback callback;

        public InternetTask(DataCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.d("InternetTask", "ENTERED");
            try {
                URL url = new URL("http://clients3.google.com/generate_204");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Android");
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setConnectTimeout(1500);
                urlConnection.connect();
                boolean online = urlConnection.getResponseCode() == 204 && urlConnection.getContentLength() == 0;
                urlConnection.disconnect();
                return online;
            } catch (IOException e) {
                Log.e("doInBackgroundInternet", "Error checking internet connection", e);
                return false;
            }
        }

        /**
         * Runs on the main thread, so both callbacks can update views directly.
         */
        @Override
        protected void onPostExecute(Boolean hasInternet) {
            if (hasInternet) {
                callback.onDataLoaded();
            } else {
                callback.onNoInternetConnection();
            }
        }
    }

    /**
     * Its only work is to execute a DataFetchTask.
     */
    public class DataThread extends Thread {

        @Override
        public void run() {
            DataFetchTask dataFetchTask = new DataFetchTask();
            dataFetchTask.execute();
        }
    }

    /**
     * Reads three documents from COLLECTION_NAME in the background: "info" for the enabled flag
     * and text, "Channel_Properties_Event" for the background image and labels, and "Text_Top" for
     * the top text. onPostExecute then applies them to the views.
     */
    private class DataFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Log.d("getNewData", "ENTERED");

                // All three reads are issued before any await, so they run at the same time.
                // Tasks.await then blocks this background thread. A failed read throws from its
                // await, and the catch leaves any field not yet updated at its previous value.
                Task<DocumentSnapshot> task1 = db.collection(COLLECTION_NAME)
                        .document("info")
                        .get();

                Task<DocumentSnapshot> task2 = db.collection(COLLECTION_NAME)
                        .document("Channel_Properties_Event")
                        .get();


                Task<DocumentSnapshot> task3= db.collection(COLLECTION_NAME)
                        .document("Text_Top")
                        .get();


                DocumentSnapshot document1 = Tasks.await(task1);
                DocumentSnapshot document2 = Tasks.await(task2);
                DocumentSnapshot document3 = Tasks.await(task3);

                // If a document is missing, the fields keep their previous values, which start as
                // empty strings. A missing field reads as an empty string.
                if (document1 != null && document1.exists()) {
                    enable = Objects.toString(document1.getString("enabled"), "");
                    // replaceAll turns each stored two-character backslash-n into a real line
                    // break, so "Linea1\nLinea2" as typed in the document shows as two lines.
                    text = Objects.toString(document1.getString("texto"), "").replaceAll("\\\\n", "\n");
                }

                if (document2 != null && document2.exists()) {
                    image = Objects.toString(document2.getString("image"), "");
                    title = document2.getString("title");
                    subTitle = document2.getString("subtitle");
                    textDay = document2.getString("textDay");
                }
                if (document3 != null && document3.exists()) {
                    textTop = document3.getString("text");
                }
            } catch (Exception e) {
                Log.e("Exception ", "Fetching data -> ", e);
            }
            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(Void unused) {
            // A non-empty "enabled" shows the match list and hides the info text. An empty one
            // hides the list and shows the text in its scroll view.
            textViewInfo.setText(text);
            if(!enable.isEmpty()){
                rv_playlist.setVisibility(View.VISIBLE);
                textViewInfo.setVisibility(View.GONE);
                scrolltext.setVisibility(View.GONE);

            }else{
                rv_playlist.setVisibility(View.GONE);
                textViewInfo.setVisibility(View.VISIBLE);
                scrolltext.setVisibility(View.VISIBLE);
            }
            textViewDay.setText(textDay);

            textViewTop.setText(textTop);

            // Glide caches both the original and the transformed image on disk. An empty image
            // value hides the background view.
            if(!image.isEmpty()) {
                Glide.with(getApplicationContext())
                        .load(image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imgBackground);
                imgBackground.setVisibility(View.VISIBLE);
            }else{
                imgBackground.setVisibility(View.GONE);
            }
        }
    }
}
