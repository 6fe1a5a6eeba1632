/*
 * Shows one category's entries and passes a tapped one on for reading. The entries are the string
 * array that Item.getItemsList returns for the "god" extra, and the "actionBarTitle" extra becomes
 * the toolbar title. A tap starts DescriptionActivity with the whole array and the tapped
 * position, so that screen can page from there.
 */
package in.drasanix.doheandshloka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the entries of one category. A tap opens DescriptionActivity at that entry.
 */
public class TitleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Kept final because the click listener below captures it and forwards it.
        final String title = getIntent().getExtras().getString("actionBarTitle");
        getSupportActionBar().setTitle(title);

        final String[] array = Item.getItemsList(this, getIntent().getExtras().getString("god"));
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, array));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent intent = new Intent(getApplicationContext(), DescriptionActivity.class);
                // The position travels as a string: the third row goes as "2".
                intent.putExtra("selIndex", String.valueOf(position));
                intent.putExtra("array", array);
                // Under the key "god" goes the display title, such as "Shloka", not the lower-case
                // category key this screen received.
                intent.putExtra("god", title);
                startActivity(intent);
            }
        });
    }
}
