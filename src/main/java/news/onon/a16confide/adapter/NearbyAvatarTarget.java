package news.onon.a16confide.adapter;

/**
 * Glide target that puts the loaded image into the avatar of the holder captured when the row was
 * bound.
 */
class NearbyAvatarTarget extends com.bumptech.glide.request.b.g<com.bumptech.glide.load.resource.a.b> {
    final NearbyAdapter outer;
    final NearbyViewHolder holder;

    NearbyAvatarTarget(NearbyAdapter outer, NearbyViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.request.a.d<? super com.bumptech.glide.load.resource.a.b> transition) {
        holder.avatar.setImageDrawable(resource);
    }
}
