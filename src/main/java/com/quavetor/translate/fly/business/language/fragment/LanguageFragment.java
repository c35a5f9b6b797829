/*
 * Builds one side of the language picker from its translation model and label type. It shows a
 * recent-languages section, with the current choice marked, followed by an all-languages section
 * taken from LanguageRepository. Typing in the search box swaps the adapter's list for filtered
 * results, and clearing the box restores the full list. Tapping a row marks it, saves it as the
 * new source or target choice, adds it to the persisted recent history, and finishes the host
 * activity with RESULT_OK.
 */
package com.quavetor.translate.fly.business.language.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.RecentSelectedLanguageEntity;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;

import translate.params.LanguageListItem;
import app.util.AppUtils;
import app.util2.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言列表
 */
@SuppressLint("NonConstantResourceId")
public class LanguageFragment extends Fragment {

    @BindView(R.id.rsy_et_search)
    public EditText etSearch;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.rsy_tv_cancel)
    public TextView tvCancel;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    public Unbinder unbinder;

    /**
     * The combined list shown when the search text is empty; its rows are the same objects held in
     * recentItems and languageItems.
     */
    public List<LanguageListItem> topItems;
    public List<LanguageListItem> recentItems;
    /**
     * Only this list is searched, so recent rows never appear in results.
     */
    public List<LanguageListItem> languageItems;

    public int translationModel;
    public int labelType;
    public LanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0. Model 0 matches none of the branches in
        // onViewCreated, which leaves the all-languages section empty.
        if (getArguments() != null) {
            translationModel = getArguments().getInt("translation_model");
            labelType = getArguments().getInt("label_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {          // 源和目标语言公用
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topItems = new ArrayList<>();

        // 最近使用的语言, 当前选中的语言做标记
        LanguageRepository repository = LanguageRepository.instance;
        List<LanguageListItem> recentList = new ArrayList<>();
        // The recent history and the current selection are both looked up by translation model. A
        // missing history or an empty list gives no recent section.
        RecentSelectedLanguageEntity recent = repository.recentLanguages.get(translationModel);
        List<LanguageEntity> recentLanguages;
        List<LanguageListItem> recentContent;
        if (recent != null && (recentLanguages = recent.getRecentList(labelType)) != null && !recentLanguages.isEmpty()) {
            SelectedLanguageEntity selected = repository.selectedLanguages.get(translationModel);
            recentContent = new ArrayList<>();
            for (LanguageEntity language : recentLanguages) {
                if (language == null) {
                    continue;
                }
                boolean isSelected;
                if (selected != null) {
                    // Label type 1 compares against the selected source and any other type against
                    // the target. Rows match by language code, not by object identity.
                    LanguageEntity current = labelType == 1 ? selected.src : selected.target;
                    isSelected = current != null && current.language != null && current.language.equals(language.language);
                } else {
                    isSelected = false;
                }
                // Mode 1 makes the adapter draw this as a language row.
                recentContent.add(new LanguageListItem(1, language, isSelected));
            }
        } else {
            recentContent = null;
        }
        // The header is added only when at least one non-null language survives, so a history of
        // only nulls shows nothing.
        if (recentContent != null && !recentContent.isEmpty()) {
            recentList.add(new LanguageListItem(0, "最近使用"));
            recentList.addAll(recentContent);
        }
        recentItems = recentList;

        // 全部语言, 按翻译模式选择语言来源
        List<LanguageListItem> languageList = new ArrayList<>();
        List<LanguageListItem> languages;
        // Models 1 and 3 list defaultLanguages, 4 lists syncLanguages and 2 lists voiceLanguages;
        // any other model lists nothing.
        if (translationModel != 1 && translationModel != 3) {
            if (translationModel == 4) {
                languages = repository.buildLanguageItems(repository.syncLanguages, translationModel, labelType);
                if (!languages.isEmpty()) {
                    // The header embeds the row count, so 120 built items give a title containing
                    // 120. An empty build adds neither the header nor any rows.
                    languageList.add(new LanguageListItem(0, "全部" + languages.size() + "种语言"));
                    languageList.addAll(languages);
                }
            } else if (translationModel == 2) {
                languages = repository.buildLanguageItems(repository.voiceLanguages, translationModel, labelType);
                if (!languages.isEmpty()) {
                    languageList.add(new LanguageListItem(0, "全部" + languages.size() + "种语言"));
                    languageList.addAll(languages);
                }
            }
        } else {
            languages = repository.buildLanguageItems(repository.defaultLanguages, translationModel, labelType);
            if (!languages.isEmpty()) {
                languageList.add(new LanguageListItem(0, "全部" + languages.size() + "种语言"));
                languageList.addAll(languages);
            }
        }
        languageItems = languageList;

        // Recent rows sit above the full list; if both sections are empty the list shown is empty.
        topItems.addAll(recentItems);
        topItems.addAll(languageItems);

        adapter = new LanguageAdapter(getContext(), topItems);
        recyclerView.setAdapter(adapter);

        // Posting runs this after the current main-thread work finishes, so clearing focus and
        // hiding the keyboard happen after view setup.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                etSearch.clearFocus();
                AppUtils.hideKeyboard(getContext(), etSearch);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<LanguageListItem> result;
                // Empty text restores topItems itself, not a copy. Selection flags set on shared
                // rows while searching therefore stay visible.
                if (TextUtils.isEmpty(s.toString())) {
                    result = topItems;
                    tvCancel.setVisibility(View.GONE);
                } else {
                    result = filterLanguages(LanguageFragment.this, s.toString());
                    tvCancel.setVisibility(View.VISIBLE);
                }
                // Swapping the adapter's list and notifying rebinds every row, which also
                // refreshes each row's captured click position.
                adapter.items = result;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onContentClicked(List<LanguageListItem> items, int position) {
                // Marks only the tapped index within the list shown and clears every other row's
                // flag, headers included. In search results this changes shared objects that
                // topItems also holds.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = i == position;
                }

                adapter.notifyDataSetChanged();

                SelectedLanguageEntity selected = LanguageRepository.instance.selectedLanguages.get(translationModel);
                // Without a stored selection for this model, nothing is saved and the screen stays
                // open, although the tapped row is already marked.
                if (selected == null) {
                    return;
                }
                if (labelType == 1) {
                    // For the source side the tapped language replaces src and the existing target
                    // is kept; the else branch does the reverse.
                    LanguageRepository.instance.saveSelectedLanguage(translationModel, items.get(position).language, selected.target);
                    LanguageRepository repo = LanguageRepository.instance;
                    RecentSelectedLanguageEntity recentEntity = repo.recentLanguages.get(translationModel);
                    if (recentEntity != null) {
                        recentEntity.addSrcRecent(items.get(position).language);
                        // The whole recent map is written back, not only this model's entry. With
                        // no history for the model, nothing is recorded or written.
                        UserPrefs.saveRecentLanguages(MainApplication.appContext, repo.recentLanguages);
                    }
                } else {
                    LanguageRepository.instance.saveSelectedLanguage(translationModel, selected.src, items.get(position).language);
                    LanguageRepository repo = LanguageRepository.instance;
                    RecentSelectedLanguageEntity recentEntity = repo.recentLanguages.get(translationModel);
                    if (recentEntity != null) {
                        recentEntity.addTargetRecent(items.get(position).language);
                        UserPrefs.saveRecentLanguages(MainApplication.appContext, repo.recentLanguages);
                    }
                }

                AppUtils.hideKeyboard(getContext(), etSearch);

                // getActivity can return null once the fragment is detached.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }

        });
    }

    /**
     * Keeps mode 1 rows from languageItems whose name contains the query as a case-sensitive
     * substring, so "ng" matches "English" while "en" does not. Results always start with a
     * section header, and when nothing matches a spacer row follows it, so the list is never
     * empty.
     */
    public static List<LanguageListItem> filterLanguages(LanguageFragment fragment, String content) {
        List<LanguageListItem> searchItems = new ArrayList<>();
        for (LanguageListItem item : fragment.languageItems) {
            if (item == null) {
                continue;
            }

            if (item.language != null && item.mode == 1) {      // 语言
                if (item.language.name.contains(content)) {
                    searchItems.add(item);
                }
            }
        }

        if (searchItems.isEmpty()) {
            searchItems.add(new LanguageListItem(0, "搜索结果"));
            searchItems.add(new LanguageListItem(2, ""));
        } else {
            searchItems.add(0, new LanguageListItem(0, "搜索结果"));
        }
        return searchItems;
    }

}
