/*
 * Gson TypeToken subclass that captures ArrayList<Room> so a JSON array can be parsed into room
 * beans.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import news.onon.a16confide.beans.Room;

class RoomListTypeToken extends TypeToken<ArrayList<Room>> {
	final HomeFragment fragment;

	RoomListTypeToken(HomeFragment homeFragment){
		fragment=homeFragment;
	}
}
