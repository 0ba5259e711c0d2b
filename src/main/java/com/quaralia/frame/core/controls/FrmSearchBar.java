/*
 * Connects a search button in an existing view tree to a callback that receives the keyword text.
 */
package com.quaralia.frame.core.controls;

import android.view.View;
import android.widget.EditText;

import com.quaralia.resource.R;

/**
 * 把 root 中的搜索按钮 btSearch 接到 listener，关键字取自 etKeyWord。
 */
public class FrmSearchBar {

    public interface SearchActionListener {
        void search(String keyword);
    }

    public FrmSearchBar(View root, final SearchActionListener listener) {
        final EditText etKeyWord = (EditText) root.findViewById(R.id.etKeyWord);
        root.findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and not trimmed, so an empty field passes "".
                listener.search(etKeyWord.getText().toString());
            }
        });
    }
}
