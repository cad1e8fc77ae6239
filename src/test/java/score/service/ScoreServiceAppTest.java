/*
 * Spring Boot integration tests that drive the score APIs through the injected beans and one
 * remote Motan call. Each test opens fresh accounts under a random organization id and checks
 * balances by looking the account up again through queryScoreAccount. The tests cover opening and
 * deleting accounts, refused debits, newest-first paging, all-or-nothing transfers, period totals,
 * the two batch modes, distinct sequence numbers and the lock service's own commit.
 */
package score.service;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import score.api.OrganizationScoreApi;
import score.api.ScoreApi;
import score.api.UniqueSequenceNoApi;
import score.api.dto.entitydto.ScoreAccountDTO;
import score.api.dto.entitydto.ScoreGiveAwayLogDTO;
import score.api.dto.entitydto.ScoreIncomeExpenseDetailDTO;
import score.api.dto.requestdto.GetScoreGiveAwayInfoRequestDTO;
import score.api.dto.requestdto.OrgPersonScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreAccountRequestDTO;
import score.api.dto.requestdto.ScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreExpenseDetailRequestDTO;
import score.api.dto.requestdto.ScoreGiveAwayRequestDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.requestdto.ScoreStatisticsRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;
import score.service.service.ScoreLockService;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class ScoreServiceAppTest {

    @Autowired
    ScoreApi scoreApi;
    @Autowired
    OrganizationScoreApi organizationScoreApi;
    @Autowired
    UniqueSequenceNoApi uniqueSequenceNoApi;
    @Autowired
    ScoreLockService scoreLockService;
    @Autowired
    PlatformTransactionManager transactionManager;

    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own
     * organization id and the organization-wide counts see only that test's rows.
     */
    String org = UUID.randomUUID().toString();

    /**
     * Calls queryScoreAccount, which opens the account on first use and returns the same one
     * afterwards.
     */
    ScoreAccountDTO account(String userId) {
        ScoreAccountRequestDTO request = new ScoreAccountRequestDTO();
        request.setUserId(userId);
        request.setOrganizationId(org);
        return scoreApi.queryScoreAccount(request);
    }

    ScoreAccountDTO newAccount() {
        return account(UUID.randomUUID().toString());
    }

    /**
     * Only builds a request; callers send it to addScore, a batch, the lock service or the remote
     * reference.
     */
    static ScoreIncomeDetailRequestDTO income(String scoreAccountId, long score) {
        ScoreIncomeDetailRequestDTO request = new ScoreIncomeDetailRequestDTO();
        request.setScoreAccountId(scoreAccountId);
        request.setScore(score);
        return request;
    }

    /**
     * Unlike income, this helper sends the request straight to expenseScore.
     */
    TransactionResponseDTO expense(String scoreAccountId, long score) {
        ScoreExpenseDetailRequestDTO request = new ScoreExpenseDetailRequestDTO();
        request.setScoreAccountId(scoreAccountId);
        request.setScore(score);
        return scoreApi.expenseScore(request);
    }

    long balance(ScoreAccountDTO account) {
        // Reads the current balance by looking the account up again by user id, not from the
        // earlier DTO.
        return account(account.getUserId()).getScore();
    }

    @Test
    void accountIsOpenedOnceAndDeleted() {
        ScoreAccountDTO account = newAccount();
        assertEquals(0L, account.getScore());
        // A second lookup with the same user returns the same id, so an account is opened only
        // once.
        assertEquals(account.getScoreAccountId(), account(account.getUserId()).getScoreAccountId());
        assertEquals("success", scoreApi.deleteAccount(account.getScoreAccountId()).getStatus());
        // Deleting again finds nothing and reports error.
        assertEquals("error", scoreApi.deleteAccount(account.getScoreAccountId()).getStatus());
    }

    @Test
    void addAndExpenseMoveTheBalance() {
        ScoreAccountDTO account = newAccount();
        // A credit of 10 gives 10; a debit of 4 leaves 6; a debit of 7 would give -1 and is
        // refused; an unknown id is refused; the final 6 shows the refusals changed nothing.
        assertEquals(10L, scoreApi.addScore(income(account.getScoreAccountId(), 10)).getScore());
        assertEquals(6L, expense(account.getScoreAccountId(), 4).getScore());
        assertEquals("积分不足", expense(account.getScoreAccountId(), 7).getResponseMsg());
        assertEquals("积分账户不存在", scoreApi.addScore(income("none", 1)).getResponseMsg());
        assertEquals(6L, balance(account));
    }

    @Test
    void detailPagesAreNewestFirst() {
        String id = newAccount().getScoreAccountId();
        scoreApi.addScore(income(id, 1));
        scoreApi.addScore(income(id, 2));
        expense(id, 3);
        // Same organization but another account: it counts toward the organization totals but not
        // toward the per-account ones.
        scoreApi.addScore(income(newAccount().getScoreAccountId(), 5));
        ScoreDetailQueryDTO query = new ScoreDetailQueryDTO();
        query.setScoreAccountId(id);
        query.setPageNo(1);
        query.setPageSize(1);
        // Page 1 of size 1 holds only the newest income, the credit of 2.
        assertEquals(2L, scoreApi.queryScoreIncomeDetais(query).getList().get(0).getScore());
        assertEquals(1L, scoreApi.queryScoreExpenseDetails(query).getTotal());
        PageResponseDTO<ScoreIncomeExpenseDetailDTO> page = scoreApi.queryScoreIncomeExpenseDetails(query);
        // The combined query counts both incomes and the expense, and the newest row, the debit of
        // 3, comes first.
        assertEquals(3L, page.getTotal());
        assertEquals("expense", page.getList().get(0).getType());
        OrgPersonScoreDetailQueryDTO orgQuery = new OrgPersonScoreDetailQueryDTO();
        orgQuery.setOrganizationId(org);
        orgQuery.setPageNo(1);
        orgQuery.setPageSize(10);
        // The organization's incomes are 1, 2 and 5 from two accounts; its only expense is the 3.
        assertEquals(3L, organizationScoreApi.queryAllScoreIncomeDetails(orgQuery).getTotal());
        assertEquals(1, organizationScoreApi.queryAllScoreExpenseDetails(orgQuery).getList().size());
    }

    @Test
    void giveAwayMovesPointsOrNothing() {
        ScoreAccountDTO from = newAccount();
        ScoreAccountDTO to = newAccount();
        scoreApi.addScore(income(from.getScoreAccountId(), 10));
        ScoreGiveAwayRequestDTO request = new ScoreGiveAwayRequestDTO();
        request.setFromScoreAccountId(from.getScoreAccountId());
        request.setToScoreAccountId(to.getScoreAccountId());
        request.setScore(4L);
        // 10 credited, then 4 moved: the sender keeps 6 and the recipient gets 4.
        ScoreGiveAwayLogDTO log = scoreApi.scoreGiveAway(request);
        GetScoreGiveAwayInfoRequestDTO info = new GetScoreGiveAwayInfoRequestDTO();
        info.setGiveAwayNo(log.getGiveAwayNo());
        assertEquals("success", scoreApi.getScoreGiveAwayInfo(info).getStatus());
        request.setScore(7L);
        // 7 is more than the remaining 6, so the test expects the insufficient-points message and
        // no movement.
        assertEquals("积分不足", scoreApi.scoreGiveAway(request).getResponseMsg());
        request.setScore(1L);
        request.setToScoreAccountId("none");
        // With an unknown recipient, the sender's debit of 1 must be undone, which the final
        // balances of 6 and 4 confirm.
        assertEquals("error", scoreApi.scoreGiveAway(request).getStatus());
        assertEquals(6L, balance(from));
        assertEquals(4L, balance(to));
    }

    @Test
    void statisticsSumWithinThePeriod() {
        String id = newAccount().getScoreAccountId();
        scoreApi.addScore(income(id, 5));
        expense(id, 2);
        ScoreStatisticsRequestDTO request = new ScoreStatisticsRequestDTO();
        request.setScoreAccountId(id);
        // A window of one minute on either side of now holds both records.
        request.setStartTime(new Date(System.currentTimeMillis() - 60000));
        request.setEndTime(new Date(System.currentTimeMillis() + 60000));
        assertEquals(5L, scoreApi.scoreIncomeStatics(request).getTotalScore());
        assertEquals(2L, scoreApi.scoreExpenseStatics(request).getTotalScore());
        // With start equal to end, the window is a single instant a minute back that holds no
        // record, so the sum falls back to 0.
        request.setEndTime(request.getStartTime());
        assertEquals(0L, scoreApi.scoreIncomeStatics(request).getTotalScore());
    }

    @Test
    void batchesCreditEachOrAll() {
        ScoreAccountDTO account = newAccount();
        ArrayList<ScoreIncomeDetailRequestDTO> batch = new ArrayList<>();
        batch.add(income(account.getScoreAccountId(), 3));
        batch.add(income("none", 1));
        // In the per-entry call the valid first entry succeeds, even though the second names no
        // account.
        assertEquals("success", organizationScoreApi.batchAddScore(batch).get(0).getStatus());
        // The whole-batch call with the same bad entry is expected to fail with the quoted
        // message.
        assertEquals("导入第3行失败", organizationScoreApi.batchAddScoreAll(batch).getMsg());
        // The balance of 3 is the per-entry credit alone, so the whole-batch call credited
        // nothing.
        assertEquals(3L, balance(account));
    }

    @Test
    void sequenceNumbersAreDistinct() {
        // Two numbers drawn in a row must differ.
        assertNotEquals(uniqueSequenceNoApi.generateUniqueSequenceNo(), uniqueSequenceNoApi.generateUniqueSequenceNo());
    }

    @Test
    void lockServiceCommitsOnItsOwn() {
        ScoreAccountDTO account = newAccount();
        // The outer transaction is marked rollback-only, yet a balance of 2 is expected
        // afterwards, so the lock service's credit must commit in its own transaction.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            scoreLockService.addScore(income(account.getScoreAccountId(), 2));
            status.setRollbackOnly();
        });
        assertEquals(2L, balance(account));
    }

    @Test
    void motanCallerIsServed() {
        // Builds a Motan client reference with a direct URL and a timeout, so the call needs the
        // service listening on that port.
        RefererConfig<ScoreApi> referer = new RefererConfig<>();
        referer.setInterface(ScoreApi.class);
        referer.setDirectUrl("localhost:8002");
        referer.setRequestTimeout(5000);
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setName("motan");
        referer.setProtocol(protocol);
        ScoreAccountDTO account = newAccount();
        // The remote credit of 7 to a fresh account returns the new balance of 7.
        TransactionResponseDTO response = referer.getRef().addScore(income(account.getScoreAccountId(), 7));
        assertEquals(7L, response.getScore());
    }
}
