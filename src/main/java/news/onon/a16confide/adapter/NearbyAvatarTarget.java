package news.onon.a16confide.adapter;

/**
 * Glide target that puts the loaded image into the avatar of the holder captured when the row was
 * bound. It is bound to that avatar view, so binding the row again cancels the earlier load and
 * shows the placeholder meanwhile.
 */
class NearbyAvatarTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final NearbyAdapter outer;
    final NearbyViewHolder holder;

    NearbyAvatarTarget(NearbyAdapter outer, NearbyViewHolder holder) {
        super(holder.avatar);
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        holder.avatar.setImageDrawable(resource);
    }
}
