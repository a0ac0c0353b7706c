/*
 * Gson TypeToken subclass that captures ArrayList<Article> at runtime, so a JSON array can be
 * parsed into article beans.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import news.onon.a16confide.beans.Article;

class ArticleListTypeToken extends TypeToken<ArrayList<Article>> {

	final HomeFragment fragment;

	ArticleListTypeToken(HomeFragment homeFragment){
		fragment=homeFragment;
	}

}
