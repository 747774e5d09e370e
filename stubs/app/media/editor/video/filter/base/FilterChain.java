/*
 * Stand-in for the video editor's GL filter chain: the filters it holds are created, sized and
 * drawn in order, each taking the previous one's output texture.
 */
package app.media.editor.video.filter.base;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class FilterChain extends BaseFilter {
    private final List<BaseFilter> filters = new ArrayList<>();

    public FilterChain(Resources resources) {
        super(resources);
    }

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public void create() {
        super.create();
        for (BaseFilter filter : filters) {
            filter.create();
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        for (BaseFilter filter : filters) {
            filter.setSize(width, height);
        }
    }

    @Override
    public void draw() {
        super.draw();
        int texture = textureId;
        for (BaseFilter filter : filters) {
            filter.setTextureId(texture);
            filter.draw();
            texture = filter.getOutputTexture();
        }
    }

    @Override
    public int getOutputTexture() {
        return filters.isEmpty() ? textureId : filters.get(filters.size() - 1).getOutputTexture();
    }
}
