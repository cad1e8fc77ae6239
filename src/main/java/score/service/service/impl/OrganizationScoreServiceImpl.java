/*
 * Provides organization-level score operations: two batch imports that handle failure differently,
 * and two paged detail queries. batchAddScore sends each entry to ScoreApi and carries on past
 * failures. batchAddScoreAll sends entries in order to ScoreService and stops at the first
 * failure, throwing an exception that names the row. The queries copy the organization query into
 * a ScoreDetailQueryDTO and return the service's page unchanged.
 */
package score.service.service.impl;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import score.api.ScoreApi;
import score.api.dto.entitydto.ScoreExpenseDetailDTO;
import score.api.dto.entitydto.ScoreIncomeDetailDTO;
import score.api.dto.requestdto.OrgPersonScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;
import score.api.exception.BatchAddScoreException;
import score.service.service.OrganizationScoreService;
import score.service.service.ScoreService;

import sinomall.config.api.base.BaseResponse;

import utils.data.BeanMapper;

@Service
public class OrganizationScoreServiceImpl implements OrganizationScoreService {
	@Autowired
	ScoreService scoreService;
	@Autowired
	ScoreApi scoreApi;
	Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * 批量增加积分，失败的条目记录日志后跳过
	 * @param scoreIncomeDetailRequestDTOS 添加真实人员积分集合
	 * @return 积分交易后的相关信息集合
	 */
	@Override
	@Transactional
	public List<TransactionResponseDTO> batchAddScore(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailRequestDTOS) {
		// Only successful responses are added, in input order, and a failed entry leaves no
		// placeholder, so the result can be shorter than the input and its positions need not
		// match it.
		List<TransactionResponseDTO> transactionResponseDTOS = new ArrayList<>();
		for (ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO: scoreIncomeDetailRequestDTOS) {
			try {
				TransactionResponseDTO transactionResponseDTO = scoreApi.addScore(scoreIncomeDetailRequestDTO);
				transactionResponseDTOS.add(transactionResponseDTO);
			} catch (Exception e) {
				// Any exception is logged with the entry serialized as JSON and then swallowed, so
				// one bad entry does not stop the rest.
				logger.info("持久化导入出错scoreIncomeDetailRequestDTO={}", JSON.toJSONString(scoreIncomeDetailRequestDTO), e);
			}
		}
		return transactionResponseDTOS;
	}

	/**
	 * 批量增加积分，要么都成功，要么都失败
	 * @param scoreIncomeDetailRequestDTOS 添加真实人员积分集合
	 * @return 调用结果
	 */
	@Override
	@Transactional
	public BaseResponse batchAddScoreAll(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailRequestDTOS) {
		BaseResponse baseResponse = new BaseResponse("success", "调用成功");
		long totaStart = System.currentTimeMillis();
		// The index-based loop keeps the failing position t available for the error message.
		for(int t = 0; t < scoreIncomeDetailRequestDTOS.size(); t++) {
			try {
				long start = System.currentTimeMillis();
				TransactionResponseDTO transactionResponseDTO = scoreService.addScore(scoreIncomeDetailRequestDTOS.get(t));
				// A status other than exactly "success", including null, becomes an exception here
				// so that it takes the same catch path as a thrown error.
				if (!"success".equals(transactionResponseDTO.getStatus())) {
					throw new RuntimeException(transactionResponseDTO.getResponseMsg());
				}
				logger.info("导入耗时：{}", System.currentTimeMillis() - start);
			} catch (Exception e) {
				logger.info("持久化导入出错scoreIncomeDetailRequestDTO={}", JSON.toJSONString(scoreIncomeDetailRequestDTOS.get(t)), e);
				// Rows are reported as t + 2, so the first entry (t = 0) is row 2. The loop ends
				// here and later entries are never attempted.
				throw new BatchAddScoreException("导入第" + (t + 2) + "行失败", e);
			}
		}
		logger.info("导入数据{},条，耗时:{}", scoreIncomeDetailRequestDTOS.size(), (System.currentTimeMillis() - totaStart));
		return baseResponse;
	}

	/**
	 * 查询该实际人对应组织的实际人/非实际人的积分收入明细。
	 * @param orgPersonScoreDetailQueryDTO 查询条件
	 */
	@Override
	public PageResponseDTO<ScoreIncomeDetailDTO> queryAllScoreIncomeDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO) {
		// BeanMapper copies the matching fields into the ScoreDetailQueryDTO that the score
		// service query takes.
		return scoreService.queryScoreIncomeDetais(BeanMapper.map(orgPersonScoreDetailQueryDTO, ScoreDetailQueryDTO.class));
	}

	/**
	 * 查询该实际人对应组织的实际人/非实际人的积分支出明细。
	 * @param orgPersonScoreDetailQueryDTO 查询条件
     */
	@Override
	public PageResponseDTO<ScoreExpenseDetailDTO> queryAllScoreExpenseDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO) {
		return scoreService.queryScoreExpenseDetails(BeanMapper.map(orgPersonScoreDetailQueryDTO, ScoreDetailQueryDTO.class));
	}

}
