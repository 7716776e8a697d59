package DA.daswordartonmine.common.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;

// Its catch is multiplied in Daswordartonmine.onItemFished.
public class CanneAPecheItem extends FishingRodItem {
    public CanneAPecheItem(Item.Properties props) {
        super(props);
    }
}
