package com.telrodex.android.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;

import org.junit.Test;

import app.res.ViewIds;

/** An article page filled from the server's document by its id. */
public class ArticlePageTest extends AppTest {

	@Test
	public void showsTheDocumentOfTheId() {
		InformationDetailActivity page = launch(InformationDetailActivity.class, new Intent().putExtra("docId", "5000002"));
		TextView title = (TextView) page.findViewById(ViewIds.mTvTitle);
		assertTrue(waitUntil(() -> title.getText().length() > 0, 10000));
		assertEquals("公告（第11期）", title.getText().toString());
		assertEquals("编辑部", ((TextView) page.findViewById(ViewIds.mTvSrc)).getText().toString());
		assertEquals(stubs.server.Data.find(stubs.server.Data.DOCUMENTS, "docId", "5000002").get("uploadDateStr"), ((TextView) page.findViewById(ViewIds.mTvDate)).getText().toString());
		assertTrue(((TextView) page.findViewById(ViewIds.mTvDetailContent)).getText().toString().startsWith("公告第11期正文。"));
	}
}
