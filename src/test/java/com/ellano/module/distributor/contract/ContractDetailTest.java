/*
 * Walks the distributor manage screen as the agent account. It opens the contract list, opens the
 * first contract and checks the detail header against the seeded contract. It then checks that
 * scrolling the detail to its end grows its list from ten to twelve rows, opens a supplement and
 * checks its header and the page title.
 */
package com.ellano.module.distributor.contract;

import android.support.v4.app.Fragment;

import com.ellano.module.distributor.ManageTestBase;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.contract.fragment.GSContractManageFragment;
import com.ellano.module.distributor.contract.fragment.GSOriginalContractFragment;
import com.ellano.module.distributor.contract.fragment.GSSupplementContractFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A contract row opens its detail with its paged supplements; a supplement row opens its detail. */
public class ContractDetailTest extends ManageTestBase {

    @Test
    public void contractDetailListsSupplementsThatOpenTheirDetail() throws Exception {
        ABaseParentFragment home = homeTab(openManage(AGENT_PHONE));
        GSContractManageFragment contracts = open(home, R.id.contract_manage_tv, GSContractManageFragment.class);
        waitRows(contracts, 10);
        clickRow(contracts, 0);
        waitFor("contract detail", () -> top(home) instanceof GSOriginalContractFragment);
        Fragment detail = top(home);
        // The header is filled only after the server answers, and waitFor lets that answer through
        // by running the main looper until the number matches.
        waitFor("detail header", () -> "HT20180001".equals(text(detail, R.id.contract_no_tv)));
        assertEquals("HT20170001", text(detail, R.id.contract_old_no_tv));
        assertEquals("2018.01.01-2019.01.28", text(detail, R.id.start_date_tv));
        waitRows(detail, 10);
        // The supplement list is paged: the second page, fetched once the end is reached, brings
        // the count from 10 to 12.
        scrollToEnd(detail);
        waitRows(detail, 12);

        clickRow(detail, 1);
        waitFor("supplement detail", () -> top(home) instanceof GSSupplementContractFragment);
        Fragment supplement = top(home);
        waitFor("supplement header", () -> "HT20180001-BC02".equals(text(supplement, R.id.contract_no_tv)));
        assertEquals(app.getString(R.string.distributor_supplement_contract_detail), title(home));
    }
}
